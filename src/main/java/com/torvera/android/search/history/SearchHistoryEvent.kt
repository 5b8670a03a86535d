/*
 * Row-level search history events; tap and delete each carry the entry and its list position.
 */
package com.torvera.android.search.history

import app.search6.PastQueryEntity

sealed class SearchHistoryEvent {
    data class OnItemClicked(val searchHistoryItem: PastQueryEntity, val position: Int) : SearchHistoryEvent()
    data class OnDeleteClicked(val searchHistoryItem: PastQueryEntity, val position: Int) : SearchHistoryEvent()
}
