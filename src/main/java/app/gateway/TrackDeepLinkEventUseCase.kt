/*
 * Sends one DeepLinkLog analytics event per web deep link. invoke picks one of three log builders
 * from the supported flag and the link's action name. Every builder asks resolveVia to label the
 * channel from the URI host and the first-launch flag. Non-web links produce no event.
 */
package app.gateway

import analytics.Analytics
import android.net.Uri
import com.torvera.android.analyticscontract.puree.logs.DeepLinkLog
import com.torvera.android.entity.Via
import com.torvera.android.entity.DeepLink

class TrackDeepLinkEventUseCase(
    private val analytics: Analytics,
) {

    /**
     * The host "open", in any case, marks an app-open link, split by first launch into fresh
     * install or pre-install; any other host is UNIVERSAL. For example, host "OPEN" on first
     * launch gives APP_OPEN_LINK_FRESH_INSTALL.
     */
    private fun resolveVia(deepLink: DeepLink, isFirstLaunch: Boolean): Via {
        val channelFromDeeplink = deepLink.uri.host

        return channelFromDeeplink.equals("open", ignoreCase = true)
            .let { openLink ->
                when {
                    openLink && isFirstLaunch -> Via.APP_OPEN_LINK_FRESH_INSTALL
                    openLink -> Via.APP_OPEN_LINK_PRE_INSTALL
                    else -> Via.UNIVERSAL
                }
            }
    }

    private fun logSupportedLink(deepLink: DeepLink, isFirstLaunch: Boolean) {
        val queryParams = deepLink.queryParams
        val utmContent = deepLink.utmContent
        val actionName = deepLink.actionName
        // An empty match-group list is sent as null rather than an empty string. Otherwise the
        // groups are joined with the default ", " separator, so ["a", "b"] becomes "a, b".
        val matchGroups = if (deepLink.matchGroups.isEmpty()) null else deepLink.matchGroups.joinToString()

        analytics.log(
            DeepLinkLog(
                action = actionName,
                matchGroup = matchGroups,
                event = DeepLinkLog.Event.SUPPORTED,
                utmContent = utmContent,
                via = resolveVia(deepLink, isFirstLaunch),
                queryParams = queryParams
            )
        )
    }

    private fun logViewRecipeLink(deepLink: DeepLink, isFirstLaunch: Boolean) {
        val queryParams = deepLink.queryParams
        val utmContent = deepLink.utmContent
        val actionName = deepLink.actionName
        val matchGroups = if (deepLink.matchGroups.isEmpty()) null else deepLink.matchGroups.joinToString()
        // This differs from logSupportedLink only by adding the recipe id from extractId.
        val recipeId = deepLink.extractId()

        analytics.log(
            DeepLinkLog(
                action = actionName,
                matchGroup = matchGroups,
                recipeId = recipeId,
                event = DeepLinkLog.Event.SUPPORTED,
                utmContent = utmContent,
                via = resolveVia(deepLink, isFirstLaunch),
                queryParams = queryParams
            )
        )
    }

    private fun logUnsupportedLink(deepLink: DeepLink, isFirstLaunch: Boolean) {
        val queryParams = deepLink.queryParams
        val utmContent = deepLink.utmContent

        analytics.log(
            DeepLinkLog(
                action = null,
                matchGroup = deepLink.uri.toString(),
                recipeId = null,
                event = DeepLinkLog.Event.UNSUPPORTED,
                utmContent = utmContent,
                via = resolveVia(deepLink, isFirstLaunch),
                queryParams = queryParams
            )
        )
    }

    operator fun invoke(
        deepLink: DeepLink,
        isDeeplinkSupported: Boolean,
        isFirstLaunch: Boolean,
        referrerUri: Uri?
    ) {
        if (!deepLink.isWebLink) return

        if (isDeeplinkSupported) {
            // VIEW_RECIPE is checked only on the supported branch, so unsupported links never
            // carry a recipe id.
            if (deepLink.actionName == DeepLink.Action.VIEW_RECIPE.linkName) {
                logViewRecipeLink(deepLink, isFirstLaunch)
            } else {
                logSupportedLink(deepLink, isFirstLaunch)
            }
        } else {
            logUnsupportedLink(deepLink, isFirstLaunch)
        }
    }
}
