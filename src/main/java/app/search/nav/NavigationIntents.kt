package app.search.nav

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.navigation.NavDeepLinkBuilder
import app.home.ui.AppLaunchOrigin
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.app.home.HomeActivityArgs
import com.sellevik.android.recipe.search.restoftheworld.R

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
    // The launch origin is always set. The home args bundle is added only when homeArgs is
    // non-null.
    val args = Bundle().apply {
        putParcelable("appLaunchOrigin", appLaunchOrigin)
        homeArgs?.let {
            putBundle("homeActivityArgsFromDeepLink", it.toBundle())
        }
    }

    return NavDeepLinkBuilder(this)
        .setGraph(R.navigation.nav_graph)
        .setComponentName(HomeActivity::class.java)
        .setArguments(args)
        .apply(setUp)
        .createPendingIntent()
}
