package com.torvera.android.widget.savedrecipes

import android.appwidget.AppWidgetProvider

/**
 * The saved-recipes home-screen widget's provider, which app.savedrecipes.widget.WidgetUpdater
 * asks to redraw.
 */
class SavedRecipesAppWidget : AppWidgetProvider()
