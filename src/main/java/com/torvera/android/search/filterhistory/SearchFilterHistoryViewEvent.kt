package com.torvera.android.search.filterhistory

/**
 * What the filter history screen (app/search/filterhistory/SearchFilterHistoryContent.kt) sends to
 * its view model.
 */
sealed class SearchFilterHistoryViewEvent {
    data class SearchQueryChanged(val query: String) : SearchFilterHistoryViewEvent()
    data class SearchQuerySubmitted(val keyword: String) : SearchFilterHistoryViewEvent()
    data class HistoryItemClicked(val keyword: String) : SearchFilterHistoryViewEvent()
    data class HistoryDeleted(val keyword: String) : SearchFilterHistoryViewEvent()
}
