/*
 * Finds web URLs and hands the tapped one to the deep-link handler to open.
 */
package app.linkify2

import android.content.Context
import androidx.navigation.NavController
import app.util2.DeepLinkHandler
import java.util.regex.Pattern

data class LinkTypeHandler(
    private val inAppLinkUtils: DeepLinkHandler
): LinkType {

    private val urlPattern: Pattern = Pattern.compile(
        "(?i)(\\b)((https?://)|(www.))([\\w\\d-]+\\.)?[\\w\\d-]+\\.\\w+/?[^\\s]+"
    )

    override val pattern: Pattern
        get() = urlPattern

    override fun navigate(context: Context, navController: NavController, linkClicked: String) {
        inAppLinkUtils.handleDeepLink(context, navController, linkClicked)
    }
}
