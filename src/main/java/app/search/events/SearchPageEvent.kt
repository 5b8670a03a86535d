/*
 * Sealed search page events: view creation, page selection by position, results setup from query
 * params, and tab bar shown or hidden.
 */
package app.search.events

import com.torvera.android.entity.search.SearchQueryParams

sealed class SearchPageEvent {
    data object OnViewCreated : SearchPageEvent()
    data class OnPageSelected(val position: Int) : SearchPageEvent()
    /**
     * Nested, but not a SearchPageEvent subtype, so exhaustive checks over SearchPageEvent skip
     * it.
     */
    sealed class SearchPageStateGroup {
        object SearchPageStateOne : SearchPageStateGroup()
        object SearchPageStateTwo : SearchPageStateGroup()
    }

    data class SetupSearchResults(val queryParams: SearchQueryParams) : SearchPageEvent()
    data object TabBarIsVisible : SearchPageEvent()
    data object TabBarIsHidden : SearchPageEvent()
}
