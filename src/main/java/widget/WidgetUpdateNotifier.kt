package widget

/**
 * Asks the saved-recipes widgets on the home screen to redraw (app.savedrecipes.widget.WidgetUpdater).
 */
interface WidgetUpdateNotifier {
    fun refresh()
}
