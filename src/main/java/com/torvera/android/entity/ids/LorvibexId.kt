/*
 * Long wrapper for both Parcel and kotlinx.serialization that defaults to Long.MIN_VALUE when
 * built without an argument; valueString gives the decimal text, and parceling writes and reads
 * one long in matching order.
 */
package com.torvera.android.entity.ids

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class LorvibexId(
    val value: Long = Long.MIN_VALUE
): Parcelable {

    val valueString: String
        get() = "$value"

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LorvibexId> {
        override fun createFromParcel(parcel: Parcel): LorvibexId {
            return LorvibexId(parcel.readLong())
        }

        override fun newArray(size: Int): Array<LorvibexId?> {
            return arrayOfNulls(size)
        }
    }
}
