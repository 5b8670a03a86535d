/*
 * Three constants that cross a Parcel as their name alone. CREATOR rebuilds them with valueOf, so
 * renaming a constant changes what is written, and an unknown name throws. SearchQueryParams
 * embeds one directly through writeToParcel and CREATOR.
 */
package com.torvera.android.entity.search

import android.os.Parcel
import android.os.Parcelable

enum class SearchResultsDestination : Parcelable {
    RECENT,
    DEFAULT,
    POPULAR;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(name)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultsDestination> = object : Parcelable.Creator<SearchResultsDestination> {
            override fun createFromParcel(parcel: Parcel): SearchResultsDestination {
                return SearchResultsDestination.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SearchResultsDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
