/*
 * Builds a home-graph PendingIntent whose destination is optional; HomeActivity is set as the
 * component only when withRoot is true.
 */
package app.search.nav

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.navigation.NavDeepLinkBuilder
import com.torvera.android.app.home.HomeActivity

fun Context.createNavigationPendingIntent(
    destId: Int? = null,
    args: Bundle = Bundle(),
    withRoot: Boolean = true
): PendingIntent {
    val builder = NavDeepLinkBuilder(this)
        .setGraph(homeNavGraph())
    // A null destId leaves the builder's destination unset.
    destId?.let { builder.setDestination(it) }
    if (withRoot) builder.setComponentName(HomeActivity::class.java)
    return builder
        .setArguments(args)
        .createPendingIntent()
}
