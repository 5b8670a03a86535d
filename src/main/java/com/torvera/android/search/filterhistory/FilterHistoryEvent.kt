/*
 * Events from the filter history screen; the only one carries the keywords being returned.
 */
package com.torvera.android.search.filterhistory

sealed class FilterHistoryEvent {
    data class NavigateBackWithResult(val keywords: List<String>) : FilterHistoryEvent()
}
