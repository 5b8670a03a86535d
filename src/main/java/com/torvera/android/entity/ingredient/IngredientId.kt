/*
 * Wraps a long identifier as a Parcelable that is written to and read from a parcel as one long,
 * so other parcelable types can embed it directly.
 */
package com.torvera.android.entity.ingredient

import android.os.Parcel
import android.os.Parcelable

data class IngredientId(val value: Long = -1L) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IngredientId> {
            override fun createFromParcel(parcel: Parcel) = IngredientId(parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<IngredientId>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the long is written, so createFromParcel must read exactly one long back at the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(value)
    }
}
