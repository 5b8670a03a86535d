/*
 * Chooses the screen a launch intent should open. It builds a URI from the intent data or from the
 * nav args' redirect string, parses it into a deep link, and logs universal links. Then come a
 * mandatory-login gate, a shortcut check and a token-or-premium check, in that order, which pick
 * one of three resolvers to produce the AppDestination. The parsed link goes only to the two
 * non-shortcut resolvers, and the first-launch flag goes only to the unauthorized one.
 */
package app.gateway

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.auth.repository.AuthTokenStore
import app.firstlaunch.FirstLaunchTracker
import com.torvera.mobile.kmp.UniversalLinkLog
import com.torvera.android.app.gateway.AppDestination
import com.torvera.android.app.gateway.GatewayActivityArgs
import com.torvera.android.entity.DeepLink
import com.torvera.android.repository.currentuser.CurrentUserRepository
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore

class ResolveUserDestinationUseCase(
    private val context: Context,
    private val session: AuthTokenStore,
    private val currentUserRepository: CurrentUserRepository,
    private val featureTogglesRepository: FeatureToggleStore,
    private val fetchDeepLinksUseCase: DeepLinkParser,
    private val appShortcutDestinationUseCase: AppShortcutHandler,
    private val resolveDestinationForUnauthorizedUserUseCase: DeepLinkRouter,
    private val resolveDestinationForAuthorizedUserUseCase: DestinationResolver,
    private val appSessionRepository: FirstLaunchTracker,
    private val analytics: Analytics,
) {

    private fun logUniversalLink(deepLink: DeepLink) {
        analytics.log(UniversalLinkLog.WillHandle(deepLink.uri.toString()))
    }

    suspend fun resolve(intent: Intent, navArgs: GatewayActivityArgs): AppDestination {
        // Intent data takes precedence over the nav args' redirect string.
        val data = intent.data ?: Uri.parse(navArgs.deepLinkRedirect ?: "")
        val deepLink = fetchDeepLinksUseCase.parse(data)
        val isFirstLaunch = appSessionRepository.firstLaunch

        // oauth2redirect links are not logged as universal links. DeferredDeepLinkUseCase logs
        // their nested target with its own event.
        if (deepLink != null && deepLink.uri.host != "oauth2redirect") {
            logUniversalLink(deepLink)
        }

        // The mandatory-login gate runs before every other rule. A missing current user counts as
        // unregistered, so a shortcut or deep link still ends at SolsaNia.
        return if (featureTogglesRepository.isToggleEnabled(FeatureToggle.MANDATORY_LOGIN) &&
            currentUserRepository.fetchCurrentUser()?.registered != true
        ) {
            AppDestination.SolsaNia
        } else {
            when {
                // Order matters. A shortcut is resolved before the token check, so a signed-out
                // user's shortcut skips the unauthorized flow.
                AppDestination.isShortcutIntent(intent) ->
                    appShortcutDestinationUseCase.resolveDestination(intent)

                // A missing auth token or a set isNotPremiumUser flag sends the link to the
                // unauthorized resolver. Only a user with a token who is not flagged reaches the
                // authorized resolver.
                !session.hasAuthToken() ||
                    currentUserRepository.isNotPremiumUser ->
                    resolveDestinationForUnauthorizedUserUseCase.resolveDestinationForIntent(
                        deepLink,
                        intent,
                        navArgs,
                        isFirstLaunch
                    )

                else ->
                    resolveDestinationForAuthorizedUserUseCase.resolveDestination(
                        context,
                        deepLink,
                        intent,
                        navArgs
                    )
            }
        }
    }
}
