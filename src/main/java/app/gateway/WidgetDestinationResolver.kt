/*
 * Maps an app widget tap, described by WidgetNavData, to the AppDestination to open. Each known
 * WidgetDestination logs an AppWidgetUsedLog, tagged with a keyword from toKeyword and an
 * EventRef, and then returns its screen. A null navData or an unmatched destination is reported to
 * the error listener and falls back to EmptyDestination.
 */
package app.gateway

import analytics.Analytics
import app.crash.report.MessageErrorListener
import com.torvera.android.analyticscontract.puree.logs.appwidget.AppWidgetUsedLog
import com.torvera.android.analyticscontract.puree.logs.appwidget.EventRef
import com.torvera.android.app.gateway.AppDestination
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.widget.WidgetDestination
import com.torvera.android.entity.widget.WidgetNavData

class WidgetDestinationResolver(
    private val analytics: Analytics,
    private val logger: MessageErrorListener
) {
    /**
     * navData?.destination is null when navData is null, so that case lands in else. In the named
     * branches, smart casting makes navData non-null.
     */
    fun resolveDestination(navData: WidgetNavData?): AppDestination = when (navData?.destination) {
        WidgetDestination.LOGIN -> {
            analytics.log(
                AppWidgetUsedLog(
                    keyword = toKeyword(navData.state),
                    ref = EventRef.LOGIN
                )
            )
            AppDestination.LogIn
        }

        WidgetDestination.INSPIRATION_TAB -> {
            analytics.log(
                AppWidgetUsedLog(
                    keyword = toKeyword(navData.state),
                    ref = EventRef.FEED_INSPIRATION_TAB
                )
            )
            // The inspiration tab opens through EmptyDestination, the same value as the error
            // fallback. The two cases differ only in what gets logged.
            AppDestination.EmptyDestination
        }

        WidgetDestination.SAVED_TAB -> {
            analytics.log(
                AppWidgetUsedLog(
                    keyword = toKeyword(navData.state),
                    ref = EventRef.SAVED_RECIPES_TAB
                )
            )
            AppDestination.EditorDestination.GalvoVelEditor
        }

        WidgetDestination.RECIPE_VIEW -> {
            analytics.log(
                AppWidgetUsedLog(
                    keyword = toKeyword(navData.state),
                    ref = EventRef.RECIPE_VIEW
                )
            )
            // A missing recipe id falls back to RecipeId.empty instead of failing, so the recipe
            // screen still opens. From a widget, editRestoreCheck is always false.
            AppDestination.RecipeView(
                recipe = Recipe(navData.recipeId?.toRecipeId() ?: RecipeId.empty),
                editRestoreCheck = false
            )
        }

        else -> {
            // No analytics event is sent here. Only the error listener is told, with the
            // destination value in the message.
            logger.onError(Throwable("Invalid app destination from widget : ${navData?.destination}"))
            AppDestination.EmptyDestination
        }
    }
}
