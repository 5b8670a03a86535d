/*
 * Defines the one-off commands the search history view model sends to its screen: delete one
 * entry, show the clear-all dialog, open results, go back, or report a retry.
 */
package com.torvera.android.search.history

import com.torvera.android.entity.search.SearchQueryParams
import app.search6.PastQueryEntity

sealed class SearchHistoryAction {
    data class OnDeleteSearchHistoryItemRequested(
        val searchHistoryItem: PastQueryEntity,
        val position: Int
    ) : SearchHistoryAction()

    object ShowClearHistoryDialog : SearchHistoryAction()

    data class LaunchSearchResult(val searchParams: SearchQueryParams) : SearchHistoryAction()

    object NavigateUp : SearchHistoryAction()

    object RetryLoad : SearchHistoryAction()
}
