/*
 * Decides whether a parsed deep link has a recognised action, reports that verdict through
 * TrackDeepLinkEventUseCase, and returns the same verdict to the caller.
 */
package app.gateway

import android.net.Uri
import com.torvera.android.entity.DeepLink

class DeepLinkSupportChecker(
    private val trackDeepLinkEventUseCase: TrackDeepLinkEventUseCase,
) {
    fun track(deepLink: DeepLink, isFirstLaunch: Boolean, referrerUri: Uri?): Boolean {
        // True only when the action name is present and differs from UNKNOWN's link name, so a
        // null action gives false.
        val unknownAction = deepLink.actionName != null &&
            deepLink.actionName != DeepLink.Action.UNKNOWN.linkName
        trackDeepLinkEventUseCase(deepLink, unknownAction, isFirstLaunch, referrerUri)

        return unknownAction
    }
}
