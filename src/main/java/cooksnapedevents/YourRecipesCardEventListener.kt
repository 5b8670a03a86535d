package cooksnapedevents

import com.torvera.android.search.tab.quaravio.cooksnaped.ViewEvent

/**
 * Takes the events of the cooksnapped tab's cards (a click, an impression) and the tab's own; the tab's view model
 * handles them.
 */
fun interface YourRecipesCardEventListener {
    fun dispatch(viewEvent: ViewEvent)
}
