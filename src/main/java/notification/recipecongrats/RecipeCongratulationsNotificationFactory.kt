/*
 * Builds the Android Notification shown for a recipe congratulations message. create makes a fresh
 * builder on each call, and the builder fills in the text, group, sound and icons from the
 * payload. It also gets a tap intent that opens the recipe screen, and it fetches a large icon
 * through the injected bitmap loader. The image fetch runs while the builder is assembled, so
 * create returns only after the loader call finishes.
 */
package notification.recipecongrats

import android.app.Notification
import android.app.PendingIntent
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

class RecipeCongratulationsNotificationFactory(
  private val notificationBitmapLoader: NotificationBitmapLoader
) {

  private fun buildNotificationBuilder(
    context: Context,
    payload: RecipeCongratulationsNotificationData
  ): NotificationCompat.Builder {
    // The notice posts to the high channel for recipes. Tapping it removes it through auto cancel.
    // Notices that share a rootGroupKey are bundled into one group, and an empty key comes from a
    // message without one.
    return NotificationCompat.Builder(context, NotificationChannelConfig.RecipesHighChannel.channelId)
      .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
      .setColor(ContextCompat.getColor(context, R.color.orange500))
      .setContentTitle(payload.title)
      .setContentText(payload.body)
      .setAutoCancel(true)
      .setGroup(payload.rootGroupKey)
      .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
      .setContentIntent(createContentIntent(context, payload.recipeId))
      .setLargeIcon(loadLargeIcon(context = context, imageUrl = payload.imageUrl))
  }

  private fun createContentIntent(context: Context, recipeId: String): PendingIntent {
    // The intent targets recipeViewFragment with the recipe id. The legacy and current find
    // methods are both set to NOTIFICATION, and the launch origin carries the
    // RECIPE_CONGRATULATIONS subscription value, so the screen can tell that the open came from
    // this push type.
    return context.createDestinationIntent(
      destId = R.id.recipeViewFragment,
      args = RecipeViewFragmentArgs(
        recipeViewBundle = RecipeViewBundle(
          recipeId = recipeId.toRecipeId(),
          legacyFindMethod = LegacyFindMethod.NOTIFICATION,
          findMethod = FindMethod.NOTIFICATION
        )
      ).toBundle(),
      appLaunchOrigin = AppLaunchOrigin.FromPushNotification(
        NotificationSubscriptionType.RECIPE_CONGRATULATIONS.value
      )
    )
  }

  /**
   * LARGE_ICON selects the large-icon image style. A failed load gives null, and the notice has no
   * large icon.
   */
  private fun loadLargeIcon(context: Context, imageUrl: String): Bitmap? {
    // keepAspectRatio asks the loader not to stretch the image to the icon shape.
    return notificationBitmapLoader.getBitmapOrPlaceholder(
      context,
      imageUrl,
      NotificationImageStyle.LARGE_ICON,
      keepAspectRatio = true
    )
  }

  /**
   * This is the public entry point, and it returns a built Notification that is not yet posted.
   */
  fun create(context: Context, payload: RecipeCongratulationsNotificationData): Notification {
    return buildNotificationBuilder(context = context, payload).build()
  }
}
