/*
 * Builds PendingIntents that open HomeActivity at a destination of the home navigation graph.
 * createDestinationIntent passes a setDestination step to createPendingIntentWithSetUp. That
 * function bundles the launch origin and any home arguments, then runs the caller's setUp on a
 * NavDeepLinkBuilder before creating the intent. homeNavGraph supplies the graph to every builder.
 */
package app.search.nav

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.home.ui.AppLaunchOrigin
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.app.home.HomeActivityArgs
import com.sellevik.android.recipe.search.restoftheworld.R
import navgraph.createHomeNavGraph

fun Context.createDestinationIntent(
    destId: Int = R.id.searchHomeFragment,
    args: Bundle = Bundle(),
    homeArgs: HomeActivityArgs? = null,
    appLaunchOrigin: AppLaunchOrigin = AppLaunchOrigin.AlternateLaunchOrigin
): PendingIntent = createPendingIntentWithSetUp(homeArgs, appLaunchOrigin) {
    setDestination(destId, args)
}

fun Context.createPendingIntentWithSetUp(
    homeArgs: HomeActivityArgs? = null,
    appLaunchOrigin: AppLaunchOrigin = AppLaunchOrigin.AlternateLaunchOrigin,
    setUp: NavDeepLinkBuilder.() -> Unit
): PendingIntent {
    // The home args bundle is added only when homeArgs is non-null, so an absent key means no home
    // arguments were given.
    val args = Bundle().apply {
        putParcelable("appLaunchOrigin", appLaunchOrigin)
        homeArgs?.let {
            putBundle("homeActivityArgsFromDeepLink", it.toBundle())
        }
    }

    // setUp is applied after the graph, component and arguments are set, so it can replace any of
    // them.
    return NavDeepLinkBuilder(this)
        .setGraph(homeNavGraph())
        .setComponentName(HomeActivity::class.java)
        .setArguments(args)
        .apply(setUp)
        .createPendingIntent()
}

/**
 * The home graph (navgraph.createHomeNavGraph) for a tap intent: its destinations by id, over navigators that open
 * nothing here; HomeActivity opens the ids in its own copy of the graph.
 */
internal fun Context.homeNavGraph(): NavGraph {
    // Building the graph needs navigators for fragment and dialog destinations; the anonymous
    // FragmentManager and container id 0 serve only to construct them.
    val navController = NavController(this)
    val fragmentManager = object : FragmentManager() {}
    navController.navigatorProvider.addNavigator(FragmentNavigator(this, fragmentManager, 0))
    navController.navigatorProvider.addNavigator(DialogFragmentNavigator(this, fragmentManager))
    return createHomeNavGraph(navController)
}
