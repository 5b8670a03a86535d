/*
 * Wraps a Long id so it can travel through Parcels as a single long value, and compares by that
 * value as a data class.
 */
package com.torvera.android.entity.ids

import android.os.Parcel
import android.os.Parcelable

data class SearchCategoryKeywordId(
    val value: Long = Long.MIN_VALUE,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCategoryKeywordId> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This must stay paired with the `readLong` in `createFromParcel`, since the value is the
        // only data written.
        out.writeLong(value)
    }

    class Creator : Parcelable.Creator<SearchCategoryKeywordId> {
        override fun createFromParcel(parcel: Parcel): SearchCategoryKeywordId {
            return SearchCategoryKeywordId(value = parcel.readLong())
        }

        override fun newArray(size: Int): Array<SearchCategoryKeywordId?> {
            return arrayOfNulls(size)
        }
    }
}
