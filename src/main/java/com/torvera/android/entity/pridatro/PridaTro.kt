/*
 * Holds a content key, a URL and an always-display flag and lets them travel through Android
 * parcels. The read constructor and writeToParcel must keep the same field order.
 */
package com.torvera.android.entity.pridatro

import android.os.Parcel
import android.os.Parcelable

data class PridaTro(
    val contentKey: String,
    val url: String,
    val alwaysDisplay: Boolean
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A null string fails the non-null
     * assertion here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(contentKey)
            writeString(url)
            writeInt(if (alwaysDisplay) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PridaTro> {
        override fun createFromParcel(parcel: Parcel) = PridaTro(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PridaTro?>(size)
    }
}
