/*
 * Chooses a destination from a priority chain in which the first match wins. The order is: a
 * deferred deep link, premium onboarding, an in-app deep link, opening in a browser, widget data,
 * a Firebase campaign push, and finally the recipe-draft check. The referrer extra and the
 * first-launch flag are read once up front and passed to the in-app check. Unlike DeepLinkRouter,
 * this chain looks at widget data only after every deep-link branch has failed to match.
 */
package app.gateway

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.firstlaunch.FirstLaunchTracker
import app.util2.DeepLinkOpener
import com.torvera.android.app.gateway.AppDestination
import com.torvera.android.app.gateway.GatewayActivityArgs
import com.torvera.android.entity.DeepLink
import java.net.URI
import java.net.URISyntaxException

class DestinationResolver(
    private val checkRecipeDraftDestinationUseCase: CheckRecipeDraftDestinationUseCase,
    private val shouldLaunchDeepLinkInAppUseCase: DeepLinkSupportChecker,
    private val shouldLaunchPremiumOnboardingDestinationUseCase: PremiumTrialActivator,
    private val shouldHandleDeferredDeepLinkUseCase: DeferredDeepLinkUseCase,
    private val destinationForWidgetUseCase: WidgetDestinationResolver,
    private val appSessionRepository: FirstLaunchTracker,
) {
    suspend fun resolveDestination(
        context: Context,
        deepLink: DeepLink?,
        intent: Intent,
        navArgs: GatewayActivityArgs,
    ): AppDestination {
        val referrer = intent.extras?.get(Intent.EXTRA_REFERRER) as? Uri
        val firstLaunch = appSessionRepository.firstLaunch
        // A non-null deferred link replaces the incoming one and skips every later branch,
        // including the trial check.
        return shouldHandleDeferredDeepLinkUseCase.resolveDeferredLink(deepLink)
            ?.let { AppDestination.DeepLinkDestination(it) }
            ?: if (shouldLaunchPremiumOnboardingDestinationUseCase.activateTrialIfEligible(deepLink)) {
                AppDestination.PremiumOnboarding(deepLink = deepLink)
            } else if (deepLink != null && shouldLaunchDeepLinkInAppUseCase.track(deepLink, firstLaunch, referrer)) {
                AppDestination.DeepLinkDestination(deepLink)
            } else if (deepLink != null && DeepLinkOpener.canOpen(context, deepLink)) {
                // Example: a link the app declines to handle in-app, which DeepLinkOpener reports
                // it can open, becomes a WebBrowser destination.
                AppDestination.WebBrowser(deepLink)
            } else if (AppDestination.hasWidgetData(navArgs.widgetData)) {
                destinationForWidgetUseCase.resolveDestination(navArgs.widgetData)
            } else if (AppDestination.isFirebaseCampaignIntent(intent)) {
                // The campaign deep link extra is parsed with java.net.URI; a malformed string gives
                // no deep link.
                AppDestination.FirebaseCampaignPushNotification(
                    deepLink = intent.extras?.getString("firebase_deep_link")?.let {
                        try { DeepLink(URI(it)) } catch (e: URISyntaxException) { null }
                    },
                    campaignTitle = intent.extras?.getString("firebase_campaign_title") ?: "",
                    referrerUri = intent.extras?.get(Intent.EXTRA_REFERRER) as? Uri,
                )
            } else {
                // This is the fallback when no deep link, widget data or campaign intent matched.
                checkRecipeDraftDestinationUseCase()
            }
    }
}
