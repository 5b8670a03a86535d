/*
 * Base class for making links clickable in a TextView's Spannable text. Subclasses implement
 * processText. They use findLinks to collect each regex match for the given types, then pass each
 * match to applyClickSpan with a click handler. That adds a ClickableSpan that decides the
 * underline by link type, then lays any span style of the type's own over the same range.
 */
package app.linkify2

import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

abstract class TextViewLinkifier {
    abstract fun processText(textView: TextView, linkClicked: ((String, LinkType) -> Unit)? = null)

    protected fun applyClickSpan(link: LinkSpec, resultText: Spannable, onClick: (View) -> Unit) {
        resultText.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick.invoke(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The super call sets the paint to the link color with underline on; the
                    // branch below then keeps the underline only for email and URL types.
                    super.updateDrawState(ds)
                    when (link.type) {
                        is EmailAddressLinkType,
                        is UrlLinkType -> {
                            ds.isUnderlineText = true
                        }

                        else -> {
                            ds.isUnderlineText = false
                        }
                    }
                }
            },
            link.start,
            link.end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The type may add its own spans over the same range, as SeeRecipeOrTipLinkType does with
        // an underline and a color.
        link.type.spanStyle()?.invoke(resultText, link.start, link.end)
    }

    protected fun findLinks(s: Spannable, vararg linkTypes: LinkType): List<LinkSpec> {
        val result = mutableListOf<LinkSpec>()

        // Each type is matched on its own, so overlapping matches of different types all appear,
        // grouped in the order the types were passed.
        for (type in linkTypes) {
            val pattern = type.pattern
            val matcher = pattern.matcher(s)
            while (matcher.find()) {
                val linkText = matcher.group(0)
                val start = matcher.start()
                val end = matcher.end()
                result.add(LinkSpec(linkText, start, end, type))
            }
        }

        return result
    }

    protected data class LinkSpec(
        val text: String,
        val start: Int,
        val end: Int,
        val type: LinkType
    )
}
