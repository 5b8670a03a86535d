/*
 * Describes one search request: the query text, how it was started, optional location and
 * timestamp, its filters and a pending results destination. It travels between components as a
 * Parcel written field by field. The nested filters and destination are written inline and rebuilt
 * with their own creators. The destination is one-shot: consumeSearchDestination hands it out once
 * and then resets it to DEFAULT.
 */
package com.torvera.android.entity

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

data class SearchQueryParams(
    val query: String,
    val findMethod: FindMethod = FindMethod.UNKNOWN,
    val suggestionPosition: Int = -1,
    val isHomeSuggestion: Boolean = false,
    val exitFromSearchOnBackPress: Boolean = false,
    val location: Location? = null,
    val lastSearchQueriedAt: DateTime? = null,
    val filters: SearchFilters = SearchFilters(),
    private var searchDestination: SearchResultsDestination = SearchResultsDestination.DEFAULT
) : Parcelable {

    /**
     * Starts as the constructor's destination and changes only through setSearchDestination.
     * Consuming the destination does not reset it, and it is not parceled, so after recreation it
     * equals the destination read back.
     */
    private var originalDestination = searchDestination

    /**
     * Returns the pending destination and resets it to DEFAULT, so a second call returns DEFAULT.
     * For example, POPULAR, then DEFAULT.
     */
    fun consumeSearchDestination(): SearchResultsDestination {
        val searchResultsDestination = searchDestination
        searchDestination = SearchResultsDestination.DEFAULT
        return searchResultsDestination
    }

    fun setSearchDestination(value: SearchResultsDestination) {
        searchDestination = value
        originalDestination = value
    }

    override fun describeContents() = 0
    /**
     * The order here must match CREATOR exactly. Because the current searchDestination is written,
     * an already consumed destination parcels as DEFAULT.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(query)
        out.writeString(findMethod.name)
        out.writeInt(suggestionPosition)
        out.writeInt(if (isHomeSuggestion) 1 else 0)
        out.writeInt(if (exitFromSearchOnBackPress) 1 else 0)
        out.writeParcelable(location, flags)
        // DateTime goes through Java serialization and is cast back on read; a null value
        // round-trips as null.
        out.writeSerializable(lastSearchQueriedAt)
        filters.writeToParcel(out, flags)
        searchDestination.writeToParcel(out, flags)
    }

    companion object {
        @JvmStatic
        val EMPTY = SearchQueryParams(query = "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchQueryParams> {
            override fun createFromParcel(parcel: Parcel) = SearchQueryParams(
                query = parcel.readString(),
                findMethod = FindMethod.valueOf(parcel.readString()),
                suggestionPosition = parcel.readInt(),
                isHomeSuggestion = parcel.readInt() != 0,
                exitFromSearchOnBackPress = parcel.readInt() != 0,
                location = parcel.readParcelable(SearchQueryParams::class.java.classLoader),
                lastSearchQueriedAt = parcel.readSerializable() as DateTime?,
                filters = parcelableCreator<SearchFilters>().createFromParcel(parcel),
                searchDestination = SearchResultsDestination.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<SearchQueryParams?> = arrayOfNulls(size)
        }
    }
}
