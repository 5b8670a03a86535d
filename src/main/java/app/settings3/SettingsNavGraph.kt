package app.settings3

import about.AboutFragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import app.settings.SettingsRoute
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import navigation.registerScreenDestinations
import notification.settings.NotificationPreferenceFragment

/**
 * The start destination must equal the main settings fragment's route so the graph opens on that
 * screen.
 */
fun NavController.buildSettingsGraph(): NavGraph = createGraph(
    startDestination = SettingsRoute.MainSettingsRoute.route.fullRoute,
    route = "settings",
) {
    fragment<SettingsFragment>(
        route = SettingsRoute.MainSettingsRoute.route.fullRoute,
    ) {
        registerScreenDestinations(SettingsRoute.MainSettingsRoute.route)
    }

    fragment<AboutFragment>(
        route = SettingsRoute.AboutRoute.route.fullRoute,
    ) {
        registerScreenDestinations(SettingsRoute.AboutRoute.route)
    }

    fragment<NotificationPreferenceFragment>(
        route = SettingsRoute.NotificationPreferencesRoute.route.fullRoute,
    ) {
        registerScreenDestinations(SettingsRoute.NotificationPreferencesRoute.route)
    }

    // Licenses open as a separate activity rather than a fragment in this graph's host.
    activity(
        route = SettingsRoute.LicensesRoute.route.fullRoute,
    ) {
        activityClass = OssLicensesMenuActivity::class
        registerScreenDestinations(SettingsRoute.LicensesRoute.route)
    }
}
