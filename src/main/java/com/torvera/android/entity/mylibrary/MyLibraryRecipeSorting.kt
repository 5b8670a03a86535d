package com.torvera.android.entity.mylibrary

import android.os.Parcel
import android.os.Parcelable

/**
 * Order of the My Library lists. Written to a Parcel inline, by name, without a class name.
 */
enum class MyLibraryRecipeSorting : Parcelable {
    NEWEST,
    LAST_VIEWED;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<MyLibraryRecipeSorting> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<MyLibraryRecipeSorting>(size)
    }
}
