/*
 * Receives SearchHistoryEvent view events through a single callback for any implementer.
 */
package searchhistory

import com.torvera.android.search.history.SearchHistoryEvent

interface SearchHistoryEventHandler {
    fun onViewEvent(viewEvent: SearchHistoryEvent)
}
