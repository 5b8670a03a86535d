/*
 * Immutable search result state pairing the list items with filter availability and counts.
 */
package app.search.items

data class SearchResultViewState(
    val searchItems: List<SearchListItem>,
    val isFiltersEnabled: Boolean,
    val totalRecipesCount: Int = 0,
    val filtersApplied: Int = 0
) {
    companion object {
        /**
         * Empty list with filters off; both counts take their zero defaults.
         */
        val DEFAULT = SearchResultViewState(
            searchItems = emptyList(),
            isFiltersEnabled = false,
        )
    }
}
