package app.linkify2

import android.content.Context
import android.util.Patterns
import app.util2.DeepLinkOpener
import java.util.regex.Pattern

/**
 * Web addresses; a click opens the page in the browser (or the in-app web view when there is none).
 */
class UrlLinkType : LinkType {
    override val pattern: Pattern
        get() = Patterns.WEB_URL

    override fun onBeforeClick(context: Context, linkClicked: String) {
        DeepLinkOpener.openUrl(context, linkClicked)
    }
}
