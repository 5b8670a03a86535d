/*
 * Two separate flags: whether premium filters are shown, and whether they are blocked.
 */
package app.search.filters

data class PremiumSearchFiltersAvailabilityViewState(
    val showPremiumFilters: Boolean,
    val blockPremiumFilters: Boolean,
)
