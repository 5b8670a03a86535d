/*
 * One callback method that receives each ViewEvent for handling.
 */
package searchtab

import com.torvera.android.search.tab.quaravio.authored.ViewEvent

interface ViewEventHandler {
    fun handleViewEvent(viewEvent: ViewEvent)
}
