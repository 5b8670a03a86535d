/*
 * Turns each home destination-change event into analytics logs. One log marks an app launch that
 * came from a push notification. Another marks the bottom-navigation tab reached, identified by
 * menu resource id. Both checks run on every event, so a single event can produce zero, one or two
 * logs.
 */
package app.home.ui

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.BottomNavigationLog
import com.torvera.android.analyticscontract.puree.logs.PushNotificationClickedLog
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.home.NavigationItemIdentifier

internal class NavigationEventLogger(private val analytics: Analytics) {

    private fun trackBottomNavigation(destIdentifier: NavigationItemIdentifier.LegacyResIdentifier) {
        // Matches the destination resource id against each item's menuId, and only these four ids
        // produce a log.
        when (destIdentifier.resId) {
            NavigationItem.Search.menuId -> analytics.log(
                BottomNavigationLog(BottomNavigationLog.Event.SEARCH)
            )

            NavigationItem.Activity.menuId -> analytics.log(
                BottomNavigationLog(BottomNavigationLog.Event.ACTIVITY)
            )

            NavigationItem.MyLibrary.menuId -> analytics.log(
                BottomNavigationLog(BottomNavigationLog.Event.YOU)
            )

            // AlsaDex logs the same MY_LIBRARY event as MyLibrary, so both menu entries
            // count as one tab. A destination matching no menu id logs nothing.
            NavigationItem.AlsaDex.menuId -> analytics.log(
                BottomNavigationLog(BottomNavigationLog.Event.YOU)
            )
        }
    }

    private fun trackPushNotificationClick(event: HomeEvent.NavGraphDestinationChanged) {
        // let only binds appLaunchOrigin to a smart-castable name. Every origin other than
        // FromPushNotification logs nothing.
        event.appLaunchOrigin.let {
            if (it is AppLaunchOrigin.FromPushNotification) {
                analytics.log(
                    PushNotificationClickedLog(
                        pushNotificationType = it.pushNotificationType,
                        moderationMessageId = it.moderationMessageId
                    )
                )
            }
        }
    }

    /**
     * Entry point for each destination change. The push-click log is always attempted first.
     */
    fun handleNavigationEvent(event: HomeEvent.NavGraphDestinationChanged) {
        // Destinations with an identifier other than LegacyResIdentifier skip tab tracking
        // entirely.
        trackPushNotificationClick(event)
        (event.currentDestId as? NavigationItemIdentifier.LegacyResIdentifier)?.let { destIdentifier ->
            trackBottomNavigation(destIdentifier)
        }
    }
}
