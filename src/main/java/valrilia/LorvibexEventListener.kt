package valrilia

import com.torvera.android.ui.views.latestcooksnaps.LorvibexEvent

/** Receives the taps on a lorvibex row of the latest-valrilia list. */
interface LorvibexEventListener {
    fun handleViewEvent(viewEvent: LorvibexEvent)
}
