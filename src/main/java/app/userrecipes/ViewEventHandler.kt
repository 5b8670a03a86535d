package app.userrecipes

import com.torvera.android.userprofile.recipes.ViewEvent

/**
 * One entry point through which every ViewEvent is passed to the handler.
 */
interface ViewEventHandler {
    fun onViewEvent(viewEvent: ViewEvent)
}
