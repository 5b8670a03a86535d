/*
 * Lists where search results should open. Each constant parcels as its name and is restored with
 * valueOf, so renaming a constant breaks reading parcels written under the old name.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

enum class SearchResultsDestination : Parcelable {
    RECENT,
    DEFAULT,
    POPULAR
    ;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultsDestination> =
            object : Parcelable.Creator<SearchResultsDestination> {
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString())
                override fun newArray(size: Int): Array<SearchResultsDestination?> = arrayOfNulls(size)
            }
    }
}
