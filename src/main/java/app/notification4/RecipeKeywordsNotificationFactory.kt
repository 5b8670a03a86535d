/*
 * Builds the notification for a recipe-keywords push. createNotification sets a BigTextStyle of
 * the body and calls buildBaseNotification, which applies the channel, icon, color, texts,
 * grouping, a tap intent tagged with the subscription type and a large icon from
 * NotificationBitmapLoader. The only public method requests a child, never a group summary.
 */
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
import notification.channels.NotificationChannelConfig
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

class RecipeKeywordsNotificationFactory(private val notificationBitmapLoader: NotificationBitmapLoader) {

  /**
   * groupSummary and style come from the caller; every other value is taken from the payload or
   * from fixed resources.
   */
  private fun buildBaseNotification(
      context: Context,
      groupSummary: Boolean,
      notificationStyle: NotificationCompat.Style,
      payload: RecipeKeywordsNotificationData
  ): NotificationCompat.Builder {
    // GROUP_ALERT_CHILDREN leaves alerting to child notifications. Because the large icon is
    // loaded inline here, building does not finish until the loader has returned.
    return NotificationCompat.Builder(context, NotificationChannelConfig.RecipesHighChannel.channelId)
        .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
      .setColor(ContextCompat.getColor(context, R.color.orange500))
        .setContentTitle(payload.title)
        .setContentText(payload.body)
        .setStyle(notificationStyle)
        .setAutoCancel(true)
        .setGroupSummary(groupSummary)
        .setGroup(payload.rootGroupKey)
        .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
        .setContentIntent(createContentIntent(context))
        .setLargeIcon(loadLargeIcon(context, payload.imageUrl))
  }

  /**
   * Only appLaunchOrigin is given, tagged with the recipe-keywords subscription type, so no
   * destination id or arguments are passed.
   */
  private fun createContentIntent(context: Context): PendingIntent? {
    return context.createDestinationIntent(
        appLaunchOrigin = AppLaunchOrigin.FromPushNotification(NotificationSubscriptionType.RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS.value)
    )
  }

  /**
   * An empty imageUrl is passed through as is. A null result leaves the notification without a
   * large icon.
   */
  private fun loadLargeIcon(context: Context, imageUrl: String): Bitmap? {
    return notificationBitmapLoader.getBitmapOrPlaceholder(
        context,
        imageUrl,
        NotificationImageStyle.LARGE_ICON,
        keepAspectRatio = true
    )
  }

  fun createNotification(
      context: Context,
      payload: RecipeKeywordsNotificationData
  ): Notification {
    // The expanded view shows the full body, and the collapsed view uses the content text.
    val style = NotificationCompat.BigTextStyle().bigText(payload.body)
    return buildBaseNotification(
        context,
        groupSummary = false,
        notificationStyle = style,
        payload = payload).build()
  }
}
