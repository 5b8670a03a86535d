/*
 * Long wrapper usable both as a Parcelable and with kotlinx.serialization, where Long.MIN_VALUE
 * marks an absent id; hasValue tests for that marker and valueString renders the number as text.
 */
package com.torvera.android.entity.ids

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class CookingTipId(
    val value: Long = Long.MIN_VALUE
): Parcelable {
    val valueString: String
        get() = "$value"

    /**
     * False for CookingTipId(), and for a deserialized id whose input left out value.
     */
    val hasValue: Boolean
        get() = value != Long.MIN_VALUE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CookingTipId> {
        override fun createFromParcel(parcel: Parcel): CookingTipId {
            return CookingTipId(parcel.readLong())
        }

        override fun newArray(size: Int): Array<CookingTipId?> {
            return arrayOfNulls(size)
        }
    }
}
