/*
 * Immutable snapshot of the query, the suggestion items, and the badge and filter flags.
 */
package search

import com.torvera.android.entity.search.SearchSuggestionItem

data class SearchSuggestionsViewState(
    val query: String,
    val suggestions: List<SearchSuggestionItem>,
    val isBadgeVisible: Boolean,
    val isFiltersEnabled: Boolean
)
