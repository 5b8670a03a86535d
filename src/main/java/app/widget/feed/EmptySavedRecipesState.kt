/*
 * Renders the unavailable widget state at once; it starts no background work, so clear does
 * nothing.
 */
package app.widget.feed

import app.savedrecipes.widget.SavedRecipesWidgetRenderer
import app.savedrecipes.widget.WidgetState2

class EmptySavedRecipesState : SavedRecipesState {
    override fun process(widgetViewUpdater: SavedRecipesWidgetRenderer) {
        widgetViewUpdater.updateWidgets(WidgetState2.UnavailableState)
    }

    override fun clear() = Unit
}
