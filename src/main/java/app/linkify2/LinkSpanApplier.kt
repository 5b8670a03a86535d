/*
 * Finds every link of the given types in a TextView's text, attaches a click span to each and
 * installs a touch listener. A click runs the type's onBeforeClick, then its navigate with the
 * view's NavController, then the caller's callback.
 */
package app.linkify2

import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import app.crash.report.MessageErrorListener
import app.linktouch.LinkTouchListener

/**
 * Links the text of a TextView for the given link types using ClickableSpans.
 */
open class LinkSpanApplier(
    private val logger: MessageErrorListener,
    private vararg val linkTypes: LinkType
) : TextViewLinkifier() {

    override fun processText(textView: TextView, linkClicked: ((String, LinkType) -> Unit)?) {
        val text = SpannableString.valueOf(textView.text)
        // Existing ClickableSpans are removed first, so running this again does not leave old
        // click handlers under the new ones.
        val old = text.getSpans(0, text.length, ClickableSpan::class.java)
        for (i in old.indices.reversed()) {
            text.removeSpan(old[i])
        }
        val links: List<LinkSpec> = findLinks(text, *linkTypes)
        // When no links are found, it returns before the text is written back or the touch
        // listener is set.
        if (links.isEmpty()) return
        for (link in links) {
            applyClickSpan(link, text) { widgetView -> onLinkSpanClick(link, this, linkClicked, widgetView) }
        }
        textView.text = text
        textView.setOnTouchListener(LinkTouchListener(text, logger))
    }

    companion object {
        private fun onLinkSpanClick(
            link: LinkSpec,
            linkSpanApplier: LinkSpanApplier,
            linkClicked: ((String, LinkType) -> Unit)?,
            widgetView: View
        ) {
            link.type.onBeforeClick(widgetView.context, link.text)

            // findNavController throws IllegalStateException when the view has no NavController.
            // The exception is logged, and the callback below still runs.
            try {
                val navigator = Navigation.findNavController(widgetView)
                link.type.navigate(
                    widgetView.context,
                    navigator,
                    link.text
                )
            } catch (e: IllegalStateException) {
                linkSpanApplier.logger.onError(e)
            }

            // The callback gets the raw matched text whether or not navigation succeeded.
            linkClicked?.invoke(link.text, link.type)
        }
    }
}
