/*
 * Makes every configured link type clickable in Compose text that has no mentions. applyLinks
 * styles each match in the builder. handleClick finds the match under the tap and runs the type's
 * pre-click hook, then navigation, then the caller's callback, in that order.
 */
package app.linkify2

import android.content.Context
import app.crash.report.MessageErrorListener
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController

/**
 * To be used with Strings containing no mentions
 *
 * @param linkTypes link types to find
 */
open class TextLinkHandler(
    private val context: Context,
    private val navController: NavController,
    linkColor: Color,
    private val logger: MessageErrorListener,
    vararg linkTypes: LinkType,
) : AbstractLinkAnnotator(linkColor, *linkTypes) {
    open fun handleClick(
        annotatedString: AnnotatedString,
        offset: Int,
        linkClicked: ((String, LinkType) -> Unit)?
    ) {
        // When matches overlap, the one from the earliest link type given to the constructor wins.
        findLinks(annotatedString).firstOrNull { offset >= it.start && offset < it.end }?.let { link ->
            link.type.onBeforeClick(context, link.text)

            // An IllegalStateException from navigation is logged rather than thrown, so the
            // callback still runs after a failed navigation.
            try {
                link.type.navigate(context, navController, link.text)
            } catch (exception: IllegalStateException) {
                logger.onError(exception)
            }

            linkClicked?.invoke(link.text, link.type)
        }
    }

    open fun applyLinks(builder: AnnotatedString.Builder) {
        findLinks(builder.toAnnotatedString()).forEach { linkSpec ->
            applyLink(linkSpec, builder)
        }
    }
}
