/*
 * Shows or hides the bottom navigation bar and its divider each time the navigation destination
 * changes. Two id lists drive the decision: the ids of the bar's own tabs, and a wider set of
 * destinations where the bar may show, which includes those tabs. shouldShowBottomNavigation
 * checks the entries from navController.s() first and the destination second. The divider then
 * copies whatever visibility the bar ends up with.
 */
package app.home.ui

import android.os.Bundle
import android.view.View
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.home.NavigationItemIdentifier
import com.google.android.material.bottomnavigation.BottomNavigationView
import jm.MenuIds
import app.settings.SettingsRoute
import app.tips.TipsGraph
import a5.getParcelableCompat
import navigation.toNavigationItemIdentifier
import x8.NavController
import x8.NavDestination

class BottomNavigationVisibilityController(
    private val navController: NavController,
    private val bottomNavigationView: BottomNavigationView,
    private val bottomNavigationDividerView: View
) : NavController.OnDestinationChangedListener {

    private val bottomNavItemIds = legacyResIdentifiers(
        MenuIds.w,
        MenuIds.v,
        MenuIds.a,
        NavigationItem.MyLibrary.menuId,
        NavigationItem.AlsaDex.menuId,
        MenuIds.H
    ) + listOf(
        NavigationItemIdentifier.RouteIdentifier("settings"),
        SettingsRoute.MainSettingsRoute.toNavigationItemIdentifier(),
    )

    private val bottomNavVisibleIds = legacyResIdentifiers(
        MenuIds.Z,
        MenuIds.g0,
        MenuIds.r,
        MenuIds.C,
        MenuIds.B,
        MenuIds.y,
        MenuIds.u,
        MenuIds.c0,
        MenuIds.d0,
        MenuIds.a0,
        MenuIds.M,
        MenuIds.A,
        NavigationItem.Search.menuId,
        NavigationItem.Activity.menuId
    ) + listOf(
        TipsGraph.TipsView.toNavigationItemIdentifier(),
    ) + bottomNavItemIds

    private fun legacyResIdentifiers(vararg ids: Int): List<NavigationItemIdentifier.LegacyResIdentifier> =
        ids.map { NavigationItemIdentifier.LegacyResIdentifier(it) }

    /**
     * Compares only identifiers of the same kind: legacy ids by resId and route ids by route
     * string, so a legacy id never matches a route entry.
     */
    private fun isBottomNavDestination(currentDestId: NavigationItemIdentifier) =
        when (currentDestId) {
            is NavigationItemIdentifier.LegacyResIdentifier -> bottomNavVisibleIds
                .filterIsInstance<NavigationItemIdentifier.LegacyResIdentifier>()
                .any { it.resId == currentDestId.resId }

            is NavigationItemIdentifier.RouteIdentifier -> bottomNavVisibleIds
                .filterIsInstance<NavigationItemIdentifier.RouteIdentifier>()
                .any { it.route == currentDestId.route }
        }

    private fun shouldShowBottomNavigation(
        destination: NavDestination,
        appLaunchOrigin: AppLaunchOrigin
    ): Boolean {
        // Skips the first entry and every MY_LIBRARY_FILTER_SETTINGS_LEGACY entry, so those never
        // force the bar to hide.
        val backStackIds = navController.s().value
            .drop(1)
            .filterNot { it.destination.id == MenuIds.MY_LIBRARY_FILTER_SETTINGS_LEGACY }
            .map { it.destination.toNavigationItemIdentifier() }
        // A single remaining entry outside the visible set hides the bar, even when the
        // destination itself is in that set. For example, entries [first, a tab, an unlisted
        // screen] give false.
        val shouldLaunchHomeWhenBackPressed = backStackIds.any { it !in bottomNavVisibleIds }
        val isDefaultLaunchOrigin = appLaunchOrigin == AppLaunchOrigin.DefaultLaunchOrigin
        return when {
            shouldLaunchHomeWhenBackPressed -> false
            // Instances of b9.b_2.b_3 show the bar without any id check, but only after the entry
            // check above has passed.
            destination is b9.b_2.b_3 -> true
            isBottomNavDestination(destination.toNavigationItemIdentifier()) -> true
            else -> false
        }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // A null result, which includes the case where arguments is null, falls back to
        // DefaultLaunchOrigin.
        val appLaunchOrigin = arguments?.getParcelableCompat(
            key = "appLaunchOrigin",
            tClass = AppLaunchOrigin::class.java
        )
            ?: AppLaunchOrigin.DefaultLaunchOrigin

        bottomNavigationView.visibility = when {
            shouldShowBottomNavigation(destination, appLaunchOrigin) -> View.VISIBLE
            else -> BottomNavigationVisibilityController.HIDDEN
        }

        // Must run after the bar's own assignment because it reads the value just set. Any bar
        // state other than VISIBLE gives the divider GONE.
        bottomNavigationDividerView.visibility = when {
            bottomNavigationView.visibility == View.VISIBLE -> View.VISIBLE
            else -> View.GONE
        }
    }

    companion object {
        const val HIDDEN = View.GONE
    }
}
