package com.torvera.android.widget.savedrecipes

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import widget.WidgetContext

/**
 * The saved-recipes home-screen widget's provider (manifest, res/xml/saved_recipes_widget_info.xml). Each update (a
 * widget placed, app.savedrecipes.widget.WidgetUpdater's refresh, the retry tap of the login-required state) hands the
 * placed widgets to a new [WidgetContext], which picks their state and renders it; the previous one stops.
 */
class SavedRecipesAppWidget : AppWidgetProvider(), KoinComponent {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        current?.dispose()
        current = get<WidgetContext> { parametersOf(context.applicationContext) }.also { it.updateWidget() }
    }

    override fun onDisabled(context: Context) {
        current?.dispose()
        current = null
    }

    private companion object {
        var current: WidgetContext? = null
    }
}
