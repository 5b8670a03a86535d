package com.torvera.android.app.gateway

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import app.util2.DeepLinkOpener
import com.torvera.android.entity.DeepLink
import com.torvera.android.logger.LoggerComponent
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.logger.events.common.SearchEvent
import com.torvera.android.ui.views.recipe.LinkHandler
import core.shared.common.entity.UriDestination

/**
 * Where a link met in the older screens' web pages goes. An app link (a [DeepLink] with an action) opens through the
 * launcher ([GatewayActivity] routes deep links), logged with the screen it came from; another page of the app's site
 * goes back to the page's own web view ([LinkHandler]); any other address opens in the browser. Nothing opens once the
 * screen has stopped.
 */
class Gateway {
    /** True when the link was taken over (the web view loads nothing itself). */
    fun openUrl(
        context: Context,
        lifecycle: Lifecycle,
        destination: UriDestination,
        source: SearchEventSource,
        linkHandler: LinkHandler,
    ): Boolean {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return false
        val url = destination.uri.toString()
        val deepLink = DeepLink(destination.uri)
        when {
            deepLink.actionName != null -> {
                LoggerComponent.log(SearchEvent(source))
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url), context, GatewayActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            deepLink.isWebLink -> linkHandler.handle(url)
            else -> DeepLinkOpener.openUrl(context, url)
        }
        return true
    }
}
