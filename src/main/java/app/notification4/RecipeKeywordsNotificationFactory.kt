package app.notification4

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import app.home.ui.AppLaunchOrigin
import app.notifications.push.NotificationImageStyle
import app.search.nav.createDestinationIntent
import com.torvera.android.app.pushnotifications.NotificationBitmapLoader
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.sellevik.android.recipe.search.restoftheworld.R
import destinations.HomeDestination
import notification.channels.NotificationChannelConfig
import window.mode.j_2
import s4.a_2

/**
 * Builds a single keyword-association notification whose tap opens the home destination.
 */
class RecipeKeywordsNotificationFactory(private val notificationBitmapLoader: NotificationBitmapLoader) {

  private fun buildBaseNotification(
      context: Context,
      groupSummary: Boolean,
      notificationStyle: j_2.h_2,
      payload: RecipeKeywordsNotificationData
  ): j_2.e_2 {
    // The channel comes from RecipesHighChannel. On Android 8 and later, a notification on a
    // channel that was never created is not shown.
    return j_2.e_2(context, NotificationChannelConfig.RecipesHighChannel.getChannelId())
        .y(R.drawable.ic_torvera_icon_for_notifications)
      .h(a_2.d(context, R.color.orange500))
        .k(payload.title)
        .j(payload.body)
        .A(notificationStyle)
        .f(true)
        .q(groupSummary)
        .o(payload.rootGroupKey)
        .p(1)
        .i(createContentIntent(context))
        .r(loadLargeIcon(context, payload.imageUrl))
  }

  private fun createContentIntent(context: Context): PendingIntent? {
    // The origin carries this subscription type value, so launches from it are told apart from the
    // first-recipe variant.
    return context.createDestinationIntent(
        destinationId = HomeDestination.Home.destinationId,
        origin = AppLaunchOrigin.FromPushNotification(NotificationSubscriptionType.RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS.value)
    )
  }

  /**
   * May return null. That null is passed to the builder unchanged.
   */
  private fun loadLargeIcon(context: Context, imageUrl: String): Bitmap? {
    return notificationBitmapLoader.loadBitmap(
        context,
        imageUrl,
        NotificationImageStyle.LARGE_ICON,
        allowBackupImage = true
    )
  }

  /**
   * Never a group summary. The style is built from the same body text as the builder.
   */
  fun createNotification(
      context: Context,
      payload: RecipeKeywordsNotificationData
  ): Notification {
    val style = j_2.c_2().h(payload.body)
    return buildBaseNotification(
        context,
        groupSummary = false,
        notificationStyle = style,
        payload = payload).c()
  }
}
