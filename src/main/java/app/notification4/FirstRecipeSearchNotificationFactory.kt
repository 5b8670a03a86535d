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
import window.mode.j_2
import s4.a_2

/**
 * No large icon is loaded, so no bitmap loader is taken.
 */
class FirstRecipeSearchNotificationFactory {
  private fun buildBaseNotification(
      context: Context,
      groupSummary: Boolean,
      notificationStyle: j_2.h_2,
      payload: FirstRecipeSearchNotificationData
  ): j_2.e_2 {
    // The channel comes from CommentsHighChannel, not the recipes channel used by the keyword
    // factories.
    return j_2.e_2(context, NotificationChannelConfig.CommentsHighChannel.getChannelId())
        .y(R.drawable.ic_torvera_icon_for_notifications)
      .h(a_2.d(context, R.color.orange500))
        .k(payload.title)
        .j(payload.body)
        .A(notificationStyle)
        .f(true)
        .q(groupSummary)
        .o(payload.rootGroupKey)
        .p(1)
        .i(createContentIntent(context, payload.searchQueryParams))
  }

  /**
   * Opens search results with the same query params, passed as the fragment's argument bundle.
   */
  private fun createContentIntent(context: Context, searchQueryParams: SearchQueryParams): PendingIntent? {
    return context.createDestinationIntent(
        destinationId = R.id.searchRecipeResultsFragment,
        destinationArgs = SearchResultsHostFragmentArgs(searchQueryParams).toBundle(),
        origin = AppLaunchOrigin.FromPushNotification(NotificationSubscriptionType.FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH.value)
    )
  }

  /**
   * Never a group summary. The style is built from the body text.
   */
  fun createNotification(
      context: Context,
      payload: FirstRecipeSearchNotificationData
  ): Notification {
    val style = j_2.c_2().h(payload.body)
    return buildBaseNotification(
        context,
        groupSummary = false,
        notificationStyle = style,
        payload = payload).c()
  }
}
