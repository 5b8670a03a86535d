/*
 * Wraps SearchQueryParams as inbox item content. It parcels the value by delegating entirely to
 * that object's own writer and CREATOR, adding no marker or fields of its own.
 */
package com.torvera.android.entity.inbox

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.search.SearchQueryParams

class InboxItemRecipeWithKeywordTarget(val searchQueryParams: SearchQueryParams) : Parcelable, InboxItemContent {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No null marker is written because searchQueryParams is non-null, so the read side
        // decodes it unconditionally.
        searchQueryParams.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InboxItemRecipeWithKeywordTarget> = object : Parcelable.Creator<InboxItemRecipeWithKeywordTarget> {
            override fun createFromParcel(parcel: Parcel): InboxItemRecipeWithKeywordTarget {
                return InboxItemRecipeWithKeywordTarget(SearchQueryParams.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<InboxItemRecipeWithKeywordTarget?> {
                return arrayOfNulls(size)
            }
        }
    }
}
