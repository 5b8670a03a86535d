/*
 * One-method callback for SavedTabViewEvent values, so callers can pass a lambda.
 */
package savedtab

import com.torvera.android.search.tab.quaravio.saved.SavedTabViewEvent

fun interface SavedTabEventListener {
    fun onViewEvent(viewEvent: SavedTabViewEvent)
}
