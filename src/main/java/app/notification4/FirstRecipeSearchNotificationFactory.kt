/*
 * Builds the notification for a first-recipe-search push. createNotification wraps the body in a
 * BigTextStyle and passes it to buildBaseNotification, which sets the channel, icon, color, texts,
 * group and a tap intent that opens search results for the payload's SearchQueryParams. No large
 * icon is set, so this factory takes no bitmap loader.
 */
package app.notification4

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import app.home.ui.AppLaunchOrigin
import app.search.nav.createDestinationIntent
import app.search4.SearchResultsHostFragmentArgs
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.torvera.android.entity.search.SearchQueryParams
import com.sellevik.android.recipe.search.restoftheworld.R
import notification.channels.NotificationChannelConfig
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

class FirstRecipeSearchNotificationFactory {
  /**
   * The chain uses GROUP_ALERT_SUMMARY, which makes the group's summary, not children like these,
   * the notification that alerts.
   */
  private fun buildBaseNotification(
      context: Context,
      groupSummary: Boolean,
      notificationStyle: NotificationCompat.Style,
      payload: FirstRecipeSearchNotificationData
  ): NotificationCompat.Builder {
    // The channel comes from RecipesHighChannel, the recipes channel used by the keyword
    // factories.
    return NotificationCompat.Builder(context, NotificationChannelConfig.RecipesHighChannel.channelId)
        .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
      .setColor(ContextCompat.getColor(context, R.color.orange500))
        .setContentTitle(payload.title)
        .setContentText(payload.body)
        .setStyle(notificationStyle)
        .setAutoCancel(true)
        .setGroupSummary(groupSummary)
        .setGroup(payload.rootGroupKey)
        .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
        .setContentIntent(createContentIntent(context, payload.searchQueryParams))
  }

  /**
   * Targets searchRecipeResultsFragment, with the query params packed into a Bundle through
   * SearchResultsHostFragmentArgs. The launch is tagged with the first-recipe-search subscription
   * type.
   */
  private fun createContentIntent(context: Context, searchQueryParams: SearchQueryParams): PendingIntent? {
    return context.createDestinationIntent(
        destId = R.id.searchRecipeResultsFragment,
        args = SearchResultsHostFragmentArgs(searchQueryParams).toBundle(),
        appLaunchOrigin = AppLaunchOrigin.FromPushNotification(NotificationSubscriptionType.FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH.value)
    )
  }

  fun createNotification(
      context: Context,
      payload: FirstRecipeSearchNotificationData
  ): Notification {
    // The expanded view shows the whole body, while setContentText in the base builder supplies
    // the collapsed line.
    val style = NotificationCompat.BigTextStyle().bigText(payload.body)
    return buildBaseNotification(
        context,
        groupSummary = false,
        notificationStyle = style,
        payload = payload).build()
  }
}
