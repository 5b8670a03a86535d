/*
 * Builds a navigation graph with the route notification_prefs_graph whose single destination,
 * notification_preferences, shows NotificationPreferenceFragment and is also its start.
 */
package app.settings3

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import notification.settings.NotificationPreferenceFragment

fun NavController.addNotificationPreferencesGraph(): NavGraph {
    return createGraph(startDestination = "notification_preferences", route = "notification_prefs_graph") {
        fragment<NotificationPreferenceFragment>("notification_preferences")
    }
}
