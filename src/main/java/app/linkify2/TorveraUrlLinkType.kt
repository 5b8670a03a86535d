/*
 * Link type for URLs on the listed hosts; a tap hands the full matched text to the deep link
 * handler, which decides where to go.
 */
package app.linkify2

import android.content.Context
import app.util2.DeepLinkHandler
import androidx.navigation.NavController
import java.util.regex.Pattern

data class TorveraUrlLinkType(
    private val inAppLinkUtils: DeepLinkHandler
) : LinkType {
    /**
     * Paywall URLs also match this pattern, so a handler given both types gets a spec from each.
     */
    override val pattern: Pattern = Pattern.compile(
        "(?i)(\\b)(((https?://)|(www.))?(recipehub|globalweb-staging*))(\\.)(example|rhub\\.example)[^\\s]+"
    )

    override fun navigate(context: Context, navController: NavController, linkClicked: String) {
        inAppLinkUtils.handleDeepLink(context, navController, linkClicked)
    }
}
