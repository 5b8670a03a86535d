/*
 * Widget states render through process and stop their own pending work in clear.
 */
package app.widget.feed

import app.savedrecipes.widget.SavedRecipesWidgetRenderer

interface SavedRecipesState {
    fun process(widgetViewUpdater: SavedRecipesWidgetRenderer)
    fun clear()
}
