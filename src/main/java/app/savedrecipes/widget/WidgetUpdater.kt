/*
 * Asks the saved-recipes widget provider to redraw by broadcasting an explicit
 * ACTION_APPWIDGET_UPDATE to it, listing every widget id currently placed for that provider.
 */
package app.savedrecipes.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.torvera.android.widget.savedrecipes.SavedRecipesAppWidget
import widget.WidgetUpdateNotifier

class WidgetUpdater(private val context: Context) : WidgetUpdateNotifier {
    override fun refresh() {
        val intent = Intent(
            context,
            SavedRecipesAppWidget::class.java
        ).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        val widgetID = ComponentName(
            context,
            SavedRecipesAppWidget::class.java
        )
        val widgetIDs = AppWidgetManager.getInstance(context).getAppWidgetIds(widgetID)

        // The ids travel as EXTRA_APPWIDGET_IDS. With no widgets placed the array is empty, and
        // the broadcast is still sent.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIDs)
        context.sendBroadcast(intent)
    }
}
