/*
 * Builds the notification shown when a recipe import succeeds. The builder helper sets the
 * channel, icon, colour, texts, grouping and default sound. It also adds a tap intent that opens
 * the recipe screen for payload.recipeId and attaches a large icon fetched through
 * NotificationBitmapLoader. createNotification then builds the notification. Unlike the failure
 * factory, it sets no style and no priority.
 */
package app.notification2

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.home.ui.AppLaunchOrigin
import app.notifications.push.NotificationImageStyle
import app.recipe.visit.RecipeViewFragmentArgs
import app.search.nav.createDestinationIntent
import com.torvera.android.app.pushnotifications.NotificationBitmapLoader
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.mobile.kmp.type.FindMethod
import com.sellevik.android.recipe.search.restoftheworld.R
import notification.channels.NotificationChannelConfig

class RecipeImportSuccessNotificationFactory(
    private val notificationBitmapLoader: NotificationBitmapLoader,
) {
    fun createNotification(
        context: Context,
        payload: RecipeImportSuccessNotificationData,
    ): Notification {
        val notificationBuilder = buildNotificationBuilder(context, payload)
        return notificationBuilder.build()
    }

    private fun buildNotificationBuilder(
        context: Context,
        payload: RecipeImportSuccessNotificationData,
    ): NotificationCompat.Builder {
        // The large-icon loader runs on the calling thread while this chain is assembled, so the
        // builder is not returned until getBitmapOrPlaceholder returns; its nullable result goes
        // straight to setLargeIcon.
        return NotificationCompat.Builder(context, NotificationChannelConfig.RecipesHighChannel.channelId)
            .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
            .setColor(ContextCompat.getColor(context, R.color.orange500))
            .setContentTitle(payload.title)
            .setContentText(payload.body)
            .setAutoCancel(true)
            .setGroup(payload.rootGroupKey)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setContentIntent(createContentIntent(context, payload.recipeId))
            .setLargeIcon(loadLargeIcon(context, payload.imageUrl))
    }

    /**
     * Targets recipeViewFragment with a RecipeViewFragmentArgs bundle whose RecipeViewBundle marks
     * both the legacy and the current find method as NOTIFICATION. The string id is converted with
     * toRecipeId(), and the launch origin carries the RECIPE_IMPORT_COMPLETED subscription value.
     */
    private fun createContentIntent(context: Context, recipeId: String) = context.createDestinationIntent(
        destId = R.id.recipeViewFragment,
        appLaunchOrigin = AppLaunchOrigin.FromPushNotification(NotificationSubscriptionType.RECIPE_IMPORT_COMPLETED.value),
        args = RecipeViewFragmentArgs(
            RecipeViewBundle(
                recipeId = recipeId.toRecipeId(),
                legacyFindMethod = LegacyFindMethod.NOTIFICATION,
                findMethod = FindMethod.NOTIFICATION,
            ),
        ).toBundle(),
    )

    /**
     * Requests the LARGE_ICON image style with keepAspectRatio set; the Bitmap? return type allows
     * the icon to be null.
     */
    private fun loadLargeIcon(context: Context, imageUrl: String): Bitmap? {
        return notificationBitmapLoader.getBitmapOrPlaceholder(
            context,
            imageUrl,
            NotificationImageStyle.LARGE_ICON,
            keepAspectRatio = true,
        )
    }
}
