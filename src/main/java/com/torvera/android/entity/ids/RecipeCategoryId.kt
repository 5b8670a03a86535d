/*
 * Wraps a single long so it can travel in a Parcel, where it is written and read back as one long
 * and nothing else.
 */
package com.torvera.android.entity.ids

import android.os.Parcel
import android.os.Parcelable

data class RecipeCategoryId(
    val value: Long = Long.MIN_VALUE
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeCategoryId> {
            override fun createFromParcel(parcel: Parcel): RecipeCategoryId {
                return RecipeCategoryId(value = parcel.readLong())
            }

            override fun newArray(size: Int): Array<RecipeCategoryId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
