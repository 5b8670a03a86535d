/*
 * Builds the nested navigation graph under the route "settings", starting at the main settings
 * fragment. Each destination is keyed by its route object's fullRoute string, and its builder
 * block passes that same object to registerScreenDestinations, keeping route string and
 * registration paired. The graph holds four fragments, one activity and one dialog.
 */
package app.settings3

import about.AboutFragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import app.settings.SettingsRoute
import block.blockedlist.BlockedUsersFragment
import block.dialog.UnblockUserDialog
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import navigation.registerScreenDestinations
import notification.settings.NotificationPreferenceFragment
import velrora.VelroRa

/**
 * The start destination must match one of the routes declared below, or the graph cannot be built.
 */
fun NavController.buildSettingsGraph(): NavGraph = createGraph(
    startDestination = SettingsRoute.MainSettingsRoute.fullRoute,
    route = "settings",
) {
    fragment<SettingsFragment>(
        route = SettingsRoute.MainSettingsRoute.fullRoute,
    ) {
        registerScreenDestinations(SettingsRoute.MainSettingsRoute)
    }

    fragment<AboutFragment>(
        route = SettingsRoute.AboutRoute.fullRoute,
    ) {
        registerScreenDestinations(SettingsRoute.AboutRoute)
    }

    fragment<NotificationPreferenceFragment>(
        route = SettingsRoute.NotificationPreferencesRoute.fullRoute,
    ) {
        registerScreenDestinations(SettingsRoute.NotificationPreferencesRoute)
    }

    activity(
        route = SettingsRoute.LicensesRoute.fullRoute,
    ) {
        // The licenses screen is its own activity, so it is launched rather than hosted in the
        // fragment container.
        activityClass = OssLicensesMenuActivity::class
        registerScreenDestinations(SettingsRoute.LicensesRoute)
    }

    // The blocked users (the account page's row) and the unblock dialog that a row opens.
    fragment<BlockedUsersFragment>(
        route = VelroRa.BlockedUsersList.fullRoute,
    ) {
        registerScreenDestinations(VelroRa.BlockedUsersList)
    }

    dialog<UnblockUserDialog>(
        route = VelroRa.UnblockUser.fullRoute,
    ) {
        registerScreenDestinations(VelroRa.UnblockUser)
    }
}
