/*
 * Link type for paywall URLs that routes a tap by the user's status. Its pattern accepts the
 * listed hosts, then a word path segment, premium_signup/paywalls/, a word and at least one more
 * non-space character. Premium users go to the premium web page in the in-app browser when
 * WEBVIEW_PREMIUM_HOME is on, or to the default destination otherwise. Other users get the
 * standard paywall screen, marked as reached by deep link. The clicked text never affects the
 * destination.
 */
package app.linkify2

import android.content.Context
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.premium.standardpaywall.StandardPaywallArgs
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import app.navigation.actions.NavigationActions
import premium.R
import app.webview.WebViewPage
import app.webview.WebViewUrlBuilder
import androidx.navigation.NavController
import java.util.regex.Pattern

data class TorveraPaywallUrlLinkType(
    private val isPremiumUser: Boolean,
    private val featureTogglesRepository: FeatureToggleStore,
    private val isSelectedJPRegion: Boolean,
    private val getWebViewUrlUseCase: WebViewUrlBuilder
) : LinkType {
    /**
     * (?i) makes the whole match case-insensitive, and the scheme or www prefix is optional.
     */
    override val pattern: Pattern = Pattern.compile(
        "(?i)(\\b)(((https?://)|(www.))?(recipehub|globalweb-staging*))(\\.)(example|rhub\\.example)(/)(\\w+)(/)(premium_signup/paywalls/)(\\w+)[^\\s]+"
    )

    override fun navigate(context: Context, navController: NavController, linkClicked: String) {
        if (isPremiumUser) {
            if (featureTogglesRepository.isToggleEnabled(FeatureToggle.WEBVIEW_PREMIUM_HOME)) {
                navController.navigate(
                    NavigationActions.inAppBrowserAction(
                        bundle = getWebViewUrlUseCase.buildUrl(WebViewPage.Premium).toInAppBrowserBundle(),
                    )
                )
            } else {
                navController.navigate(NavigationActions.defaultAction())
            }
        } else {
            navController.navigate(
                R.id.standardPaywallFragment,
                StandardPaywallArgs(
                    findMethod = LegacyFindMethod.DEEPLINK,
                    via = LegacyVia.DEEPLINK
                ).toBundle()
            )
        }
    }
}
