/*
 * Parcelable Long wrapper with value equality whose toString yields only the number, e.g. "7" for
 * InboxItemId(7); writeToParcel and createFromParcel exchange exactly one long.
 */
package com.torvera.android.entity.ids

import android.os.Parcel
import android.os.Parcelable

data class InboxItemId(val value: Long) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(value)
    }

    override fun toString() = value.toString()

    companion object CREATOR : Parcelable.Creator<InboxItemId> {
        override fun createFromParcel(parcel: Parcel) = InboxItemId(
            parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<InboxItemId?>(size)
    }
}
