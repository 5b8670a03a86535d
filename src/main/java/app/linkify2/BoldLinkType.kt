/*
 * Makes any of a fixed list of literal strings a bold link. Each entry is quoted and joined into
 * one alternation, and the two style hooks bold a matched range in either a Compose
 * AnnotatedString builder or an Android Spannable.
 */
package app.linkify2

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import java.util.regex.Pattern

class BoldLinkType(linkedTextList: List<String>) : LinkType {

    /**
     * Pattern.quote makes each entry match literally, so "a.b" matches only "a.b". Alternatives
     * are tried left to right, so with ["foo", "foobar"] the text "foobar" matches just "foo".
     */
    private val boldPattern: Pattern = Pattern.compile(
        linkedTextList.joinToString(separator = "|") { Pattern.quote(it) }
    )

    override val pattern: Pattern
        get() = boldPattern

    override fun builderStyle(): ((builder: AnnotatedString.Builder, start: Int, end: Int) -> Unit)? =
        { builder, start, end -> applyBold(builder, start, end) }

    override fun spanStyle(): ((textToStyle: Spannable, start: Int, end: Int) -> Unit)? =
        { resultText, start, end -> applyBoldSpan(resultText, start, end) }

    companion object {
        private fun applyBold(
            builder: AnnotatedString.Builder,
            start: Int,
            end: Int,
        ) {
            builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
        }

        private fun applyBoldSpan(
            resultText: Spannable,
            start: Int,
            end: Int,
        ) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the bold
            // span.
            resultText.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
