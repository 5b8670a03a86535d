/*
 * Closed set of events a search history dialog can emit; the delete-confirm event carries the
 * chosen entry and its list position.
 */
package com.torvera.android.search.history

import app.search6.PastQueryEntity

sealed class SearchHistoryDialogEvent {
    object OnDismissDialog : SearchHistoryDialogEvent()
    object OnClearHistoryClicked : SearchHistoryDialogEvent()
    object OnCancelClicked : SearchHistoryDialogEvent()
    data class OnConfirmDeleteSearchHistoryItemClicked(val searchHistoryItem: PastQueryEntity, val position: Int) : SearchHistoryDialogEvent()
    object OnDismissed : SearchHistoryDialogEvent()
}
