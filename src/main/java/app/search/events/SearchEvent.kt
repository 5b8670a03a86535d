/*
 * Sealed search events: a singleton, a tab selection by results destination, and a query update
 * with new params.
 */
package app.search.events

import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.SearchResultsDestination

sealed class SearchEvent {
    object SearchEventObject : SearchEvent()
    data class SetSelectedTab(val resultsDestination: SearchResultsDestination) : SearchEvent()
    data class OnSearchQueryUpdated(val searchQueryParams: SearchQueryParams) : SearchEvent()

    /**
     * Nested, but does not extend SearchEvent, so a when over SearchEvent never matches it.
     */
    sealed class SearchEventGroup {
        object SearchEventGroupObject : SearchEventGroup()
    }
}
