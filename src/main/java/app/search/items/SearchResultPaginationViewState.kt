/*
 * Immutable snapshot of search result pagination state, combining recipe and filter counts, a
 * loading flag, several feature toggles and an optional TorveraSku.
 */
package app.search.items

import com.torvera.android.entity.premium.billing.TorveraSku

data class SearchResultPaginationViewState(
    val isFiltersEnabled: Boolean,
    val totalRecipesCount: Int,
    val filtersApplied: Int,
    val isLoading: Boolean,
    val isTabBarAlwaysShown: Boolean,
    val isUserPremiumStatusEnabled: Boolean,
    val isCookingTimeAndServingEnabled: Boolean,
    val isSearchFilterEnabled: Boolean,
    val torveraSku: TorveraSku?
) {
    companion object {
        /**
         * Starting value has isLoading true, every toggle off, both counts zero and no SKU.
         */
        val DEFAULT = SearchResultPaginationViewState(
            isFiltersEnabled = false,
            totalRecipesCount = 0,
            filtersApplied = 0,
            isLoading = true,
            isTabBarAlwaysShown = false,
            isUserPremiumStatusEnabled = false,
            isCookingTimeAndServingEnabled = false,
            isSearchFilterEnabled = false,
            torveraSku = null
        )
    }
}
