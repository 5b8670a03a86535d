/*
 * Pulls a nested web link out of the deferred_url query parameter of an oauth2redirect deep link.
 * It logs that link before returning it, or returns null when there is none.
 */
package app.gateway

import analytics.Analytics
import app.media.getRawQueryParam
import com.torvera.android.analyticscontract.puree.logs.DeferredDeepLinkWillHandleLog
import com.torvera.android.entity.DeepLink
import java.net.URI
import java.net.URISyntaxException

class DeferredDeepLinkUseCase(
    private val analytics: Analytics,
) {

    fun resolveDeferredLink(deepLink: DeepLink?): DeepLink? {
        // No link, or any other host, means there is no deferred target to resume.
        if (deepLink == null ||
            deepLink.uri.host != "oauth2redirect"
        ) {
            return null
        }

        val deferredUrl = deepLink.uri.getRawQueryParam(DEFERRED_URL)
        // A malformed deferred_url yields null. Non-web
        // targets become null and are not logged.
        val deeplinkRequested = (deferredUrl?.let {
            try {
                DeepLink(URI(it))
            } catch (e: URISyntaxException) {
                null
            }
        })?.takeIf { it.isWebLink }

        // The analytics event fires only when a web link survives parsing, so every logged URL
        // matches a link that is returned.
        return deeplinkRequested?.also {
            analytics.log(DeferredDeepLinkWillHandleLog(it.uri.toString()))
        }
    }

    companion object {
        private const val DEFERRED_URL = "deferred_url"
    }
}
