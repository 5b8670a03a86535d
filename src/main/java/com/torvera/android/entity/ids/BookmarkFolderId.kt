/*
 * Wraps a Long as a Parcelable value type with data-class equality; writeToParcel writes one long
 * and CREATOR reads it back, so the two must keep the same format.
 */
package com.torvera.android.entity.ids

import android.os.Parcel
import android.os.Parcelable

data class BookmarkFolderId(val value: Long) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(value)
    }

    companion object CREATOR : Parcelable.Creator<BookmarkFolderId> {
        override fun createFromParcel(parcel: Parcel) = BookmarkFolderId(
            parcel.readLong()
        )
        override fun newArray(size: Int) = arrayOfNulls<BookmarkFolderId?>(size)
    }
}
