/*
 * Describes a shown results page as a Parcelable and turns it, plus feedback text, into a
 * SearchFeedback.
 */
package com.torvera.android.entity.search.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResultsMetadata(
    val query: String,
    val perPage: String,
    val page: String,
    val order: String
) : Parcelable {
    fun toSearchFeedback(feedback: String) = SearchFeedback(query, perPage, page, feedback, order)
}
