/*
 * Parcelable Long wrapper with value equality; the single long that writeToParcel writes is all
 * that createFromParcel reads, so the two must change together.
 */
package com.torvera.android.entity.ids

import android.os.Parcel
import android.os.Parcelable

data class BookmarkId(val value: Long) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(value)
    }

    companion object CREATOR : Parcelable.Creator<BookmarkId> {
        override fun createFromParcel(parcel: Parcel) = BookmarkId(
            parcel.readLong()
        )
        override fun newArray(size: Int) = arrayOfNulls<BookmarkId?>(size)
    }
}
