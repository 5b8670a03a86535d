/*
 * Metadata for a result set: counts, recipe ids, spelling hints, a paging cursor and an optional
 * challenge.
 */
package com.torvera.android.entity.search.results

import com.torvera.android.entity.ids.ChallengeId

data class SearchResultsExtra(
    val totalCount: Int,
    val recipeIds: List<String>,
    val bookmarksCount: Int,
    val visualGuides: SearchResultsEntity.VisualGuides?,
    val spellingSuggestion: String?,
    val spellingSuggestionType: String?,
    val nextPage: Int?,
    val challengeId: ChallengeId?
) {
    /**
     * Set at construction from nextPage; any non-null value, even 0, means true.
     */
    val hasNextPage = nextPage != null
}
