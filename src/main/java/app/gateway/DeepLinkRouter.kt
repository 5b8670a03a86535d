/*
 * Picks the app destination for a launch intent, and widget data wins over any deep link. Without
 * widget data, a non-null deep link is first reported with the intent's referrer and first-launch
 * flag. The link is then passed to the trial check, which can route to premium onboarding;
 * otherwise the result is the deep link or an empty destination.
 */
package app.gateway

import android.content.Intent
import android.net.Uri
import com.torvera.android.app.gateway.AppDestination
import com.torvera.android.app.gateway.GatewayActivityArgs
import com.torvera.android.entity.DeepLink

class DeepLinkRouter(
    private val destinationForWidgetUseCase: WidgetDestinationResolver,
    private val shouldLaunchPremiumOnboardingDestinationUseCase: PremiumTrialActivator,
    private val trackDeepLinkEventUseCase: TrackDeepLinkEventUseCase,
) {
    suspend fun resolveDestinationForIntent(
        deepLink: DeepLink?,
        intent: Intent,
        navArgs: GatewayActivityArgs,
        isFirstLaunch: Boolean,
    ): AppDestination {
        // When widget data is present, the deep link is neither tracked nor passed to the trial
        // check.
        return if (AppDestination.hasWidgetData(navArgs.widgetData)) {
            destinationForWidgetUseCase.resolveDestination(navArgs.widgetData)
        } else {
            deepLink?.let {
                trackDeepLinkEvent(intent, deepLink, isFirstLaunch)
            }
            // A null deep link still reaches this check; only a true result leads to onboarding.
            if (shouldLaunchPremiumOnboardingDestinationUseCase.activateTrialIfEligible(deepLink)) {
                AppDestination.PremiumOnboarding(deepLink = deepLink)
            } else {
                deepLink?.let { AppDestination.DeepLinkDestination(deepLink = it) } ?: AppDestination.EmptyDestination
            }
        }
    }

    private fun trackDeepLinkEvent(intent: Intent, deeplink: DeepLink?, isFirstLaunch: Boolean) {
        // A missing referrer, or one that is not a Uri, gives null.
        val referrer = intent.extras?.get(Intent.EXTRA_REFERRER) as? Uri
        // The second argument is always true from this caller.
        deeplink?.let { trackDeepLinkEventUseCase(it, true, isFirstLaunch, referrer) }
    }
}
