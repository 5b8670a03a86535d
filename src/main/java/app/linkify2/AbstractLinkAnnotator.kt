/*
 * Finds links in Compose AnnotatedString text and styles them. findLinks runs every configured
 * link type's regex over the text and returns one span per match. applyLink then turns a span into
 * a colored style, a string annotation tagged with the link text, and any extra style that the
 * type supplies.
 */
package app.linkify2

import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

abstract class AbstractLinkAnnotator(
    private val linkColor: Color,
    private vararg val linkTypes: LinkType,
) {
    protected fun applyLink(
        link: ComposeLinkSpec,
        builder: AnnotatedString.Builder
    ) {
        builder.addStyle(
            SpanStyle(
                color = linkColor,
                textDecoration = when (link.type) {
                    is EmailAddressLinkType,
                    is UrlLinkType -> TextDecoration.Underline

                    else -> TextDecoration.None
                }
            ),
            start = link.start,
            end = link.end
        )
        builder.addStringAnnotation(link.text, "", link.start, link.end)

        // If the type supplies its own builder style, it is added after the base style over the
        // same range.
        link.type.builderStyle()?.invoke(builder, link.start, link.end)
    }

    protected fun findLinks(s: AnnotatedString): List<ComposeLinkSpec> {
        val result = mutableListOf<ComposeLinkSpec>()

        // Types are scanned in constructor order and each is matched on its own, so matches of
        // different types can overlap; the list is grouped by type, then ordered by position.
        for (type in linkTypes) {
            val pattern = type.pattern
            val matcher = pattern.matcher(s)
            while (matcher.find()) {
                val linkText = matcher.group(0)
                val start = matcher.start()
                val end = matcher.end()
                result.add(ComposeLinkSpec(linkText, start, end, type))
            }
        }

        return result
    }

    protected data class ComposeLinkSpec(
        val text: String,
        val start: Int,
        val end: Int,
        val type: LinkType
    )
}
