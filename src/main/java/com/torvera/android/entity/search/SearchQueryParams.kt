/*
 * Carries one search request as an immutable data class that can also cross a Parcel: its query,
 * legacy and current find methods, filters, optional cookbook, results tab and several flags.
 * Equality and copy come from the data class, but parceling is hand-written, so writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Enums travel as their
 * names and are rebuilt with valueOf, which throws if a name no longer exists.
 */
package com.torvera.android.entity.search

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.mobile.kmp.type.FindMethod
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

data class SearchQueryParams(
    val query: String,
    val legacyFindMethod: LegacyFindMethod = LegacyFindMethod.UNKNOWN,
    val findMethod: FindMethod,
    val suggestionPosition: Int = -1,
    val lastSearchQueriedAt: DateTime? = null,
    val filters: SearchFilters = SearchFilters(),
    val via: LegacyVia? = null,
    /** The cookbook a search runs in (a cookbook's recipe search), or null for the whole site. */
    val cookbook: CookbookId? = null,
    val shouldAddQueryToHistory: Boolean = true,
    val isComingFromPendingIntent: Boolean = false,
    val tab: SearchResultsDestination = SearchResultsDestination.DEFAULT,
    val fromDeliciousWays: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(query)
            writeString(legacyFindMethod.name)
            writeString(findMethod.name)
            writeInt(suggestionPosition)
            // writeSerializable accepts null, and the reader casts the result back to a nullable
            // DateTime.
            writeSerializable(lastSearchQueriedAt)
            filters.writeToParcel(dest, flags)
            // A 0/1 marker comes before the name so that a null via can be told apart. The reader
            // checks the same marker before it reads a string.
            if (via == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(via.name)
            }
            writeInt(if (shouldAddQueryToHistory) 1 else 0)
            writeInt(if (isComingFromPendingIntent) 1 else 0)
            tab.writeToParcel(this, flags)
            writeInt(if (fromDeliciousWays) 1 else 0)
            // The cookbook goes last even though the constructor declares it earlier.
            // writeParcelable also accepts null.
            writeParcelable(cookbook, flags)
        }
    }

    companion object {

        /**
         * A shared instance with FindMethod.UNKNOWN and defaults for every other field.
         */
        val EMPTY = SearchQueryParams(query = "", findMethod = FindMethod.UNKNOWN)

        @JvmField
        val CREATOR: Parcelable.Creator<SearchQueryParams> = object : Parcelable.Creator<SearchQueryParams> {
            override fun createFromParcel(parcel: Parcel): SearchQueryParams {
                // Named arguments are evaluated in the order written here, not in the
                // constructor's order. This list must therefore mirror writeToParcel field by
                // field, with cookbook last.
                return SearchQueryParams(
                    query = parcel.readString()!!,
                    legacyFindMethod = LegacyFindMethod.valueOf(parcel.readString()!!),
                    findMethod = FindMethod.valueOf(parcel.readString()!!),
                    suggestionPosition = parcel.readInt(),
                    lastSearchQueriedAt = parcel.readSerializable() as DateTime?,
                    filters = parcelableCreator<SearchFilters>().createFromParcel(parcel),
                    via = if (parcel.readInt() == 0) null else LegacyVia.valueOf(parcel.readString()!!),
                    shouldAddQueryToHistory = parcel.readInt() != 0,
                    isComingFromPendingIntent = parcel.readInt() != 0,
                    tab = SearchResultsDestination.CREATOR.createFromParcel(parcel),
                    fromDeliciousWays = parcel.readInt() != 0,
                    cookbook = parcel.readParcelable(CookbookId::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<SearchQueryParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
