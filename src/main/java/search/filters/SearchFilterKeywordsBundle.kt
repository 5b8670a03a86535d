/*
 * Wraps a keyword list as a Parcelable so it can be placed in a fragment result bundle.
 * writeToParcel and CREATOR both handle exactly one string list, so they must stay symmetric.
 * Equality and hashing follow the list contents, so two bundles holding equal lists are equal.
 */
package search.filters

import android.os.Parcel
import android.os.Parcelable

internal class SearchFilterKeywordsBundle(val keywords: List<String>) : Parcelable {
    /**
     * 0 signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(keywords)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFilterKeywordsBundle) return false

        if (keywords != other.keywords) return false

        return true
    }

    override fun hashCode(): Int {
        return keywords.hashCode()
    }

    override fun toString(): String {
        return "SearchFilterHistoryResultBundle(keywords=$keywords)"
    }

    companion object CREATOR : Parcelable.Creator<SearchFilterKeywordsBundle> {
        override fun createFromParcel(parcel: Parcel): SearchFilterKeywordsBundle {
            // This reads back the single list that writeToParcel wrote with writeStringList.
            return SearchFilterKeywordsBundle(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<SearchFilterKeywordsBundle?> {
            return arrayOfNulls(size)
        }
    }
}
