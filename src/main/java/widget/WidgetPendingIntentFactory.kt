/*
 * Builds the PendingIntents that the saved-recipes widget attaches to its views. Navigation
 * intents map the widget's render state to a WidgetState. They then wrap it with a destination,
 * plus a recipe ID for recipe taps, in gateway activity arguments. The resulting bundle goes to
 * the injected WidgetNavigationPendingIntent. A separate broadcast intent asks the
 * SavedRecipesAppWidget provider to refresh all of its placed instances.
 */
package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import app.savedrecipes.widget.WidgetState2
import com.torvera.android.app.gateway.GatewayActivityArgs
import com.torvera.android.entity.widget.WidgetDestination
import com.torvera.android.entity.widget.WidgetNavData
import com.torvera.android.entity.widget.WidgetState
import com.torvera.android.widget.savedrecipes.SavedRecipesAppWidget

class WidgetPendingIntentFactory(
    private val widgetNavigationPendingIntent: WidgetNavigationPendingIntent
) {

    /**
     * Only the three saved-recipe variants and UnavailableState map to a value; any other state,
     * such as LoadingState, throws IllegalArgumentException, so navigation intents can be built
     * only for those states.
     */
    private fun toWidgetState(type: WidgetState2): WidgetState {
        return when (type) {
            is WidgetState2.SavedRecipes -> WidgetState.SAVED_RECIPE_STATE
            is WidgetState2.LessThanThreeSaved -> WidgetState.LESS_THAN_THREE_SAVED_RECIPE_STATE
            is WidgetState2.ZeroSaved -> WidgetState.ZERO_SAVED_RECIPE_STATE
            // Matched by equality rather than by type.
            WidgetState2.UnavailableState -> WidgetState.UN_AUTHORIZED_USER
            else -> throw IllegalArgumentException("Invalid type {$type} for destination")
        }
    }

    private fun buildPendingIntent(
        context: Context,
        widgetState: WidgetState,
        destination: WidgetDestination
    ): PendingIntent {
        val nav = GatewayActivityArgs(
            widgetData = WidgetNavData(
                state = widgetState,
                destination = destination
            )
        )

        // Every navigation intent passes the same request code, so only the bundled arguments
        // differ between them.
        return widgetNavigationPendingIntent.createPendingIntent(
            context,
            RequestCodes.REQUEST_CODE_SAVE_WIDGET_NAV,
            nav.toBundle(),
        )
    }

    fun getInspirationPendingIntent(context: Context, type: WidgetState2): PendingIntent {
        return buildPendingIntent(context, toWidgetState(type), WidgetDestination.INSPIRATION_TAB)
    }

    fun getLoginPendingIntent(context: Context, type: WidgetState2): PendingIntent {
        return buildPendingIntent(context, toWidgetState(type), WidgetDestination.LOGIN)
    }

    /**
     * Builds its arguments inline instead of using buildPendingIntent because it also carries the
     * recipe ID.
     */
    fun getRecipePendingIntent(context: Context, recipeId: String, type: WidgetState2): PendingIntent {
        val nav = GatewayActivityArgs(
            widgetData = WidgetNavData(
                state = toWidgetState(type),
                destination = WidgetDestination.RECIPE_VIEW,
                recipeId = recipeId,
            )
        )

        return widgetNavigationPendingIntent.createPendingIntent(
            context,
            RequestCodes.REQUEST_CODE_SAVE_WIDGET_NAV,
            nav.toBundle(),
        )
    }

    fun getAppWidgetUpdatePendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, SavedRecipesAppWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }

        val componentName = ComponentName(context, SavedRecipesAppWidget::class.java)
        // Collects the IDs of every placed instance of this provider so the broadcast updates each
        // one; the array is empty when none are placed.
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName)

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)

        // FLAG_IMMUTABLE is added only above Android 11 (R). On R and below, only
        // FLAG_UPDATE_CURRENT is set, which writes the fresh widget IDs into an existing matching
        // PendingIntent.
        val pendingIntentFlags =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else PendingIntent.FLAG_UPDATE_CURRENT

        // The same explicit intent with request code 0 means repeated calls reuse one
        // PendingIntent whose extras are updated in place.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            pendingIntentFlags,
        )
    }

    /**
     * Like the other navigation getters, this throws for states that toWidgetState does not map.
     */
    fun getSavedTabPendingIntent(context: Context, type: WidgetState2): PendingIntent {
        return buildPendingIntent(context, toWidgetState(type), WidgetDestination.SAVED_TAB)
    }
}
