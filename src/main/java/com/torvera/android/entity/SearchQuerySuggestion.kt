/*
 * Sealed base for suggested search queries that carry an image. The shown subtype adds the time
 * the query was made.
 */
package com.torvera.android.entity

import org.joda.time.DateTime

sealed class SearchQuerySuggestion(
    open val suggestedQuery: String,
    open val image: Image
) {

    data class SearchHistory(
        override val suggestedQuery: String,
        override val image: Image,
        val queriedAt: DateTime
    ) : SearchQuerySuggestion(suggestedQuery, image)
}
