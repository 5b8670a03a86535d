/*
 * Underlines matches of a fixed list of strings, through either a Compose builder or a Spannable.
 * Clicking keeps the default no-op handling.
 */
package app.linkify2

import android.text.Spannable
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import java.util.regex.Pattern

class UnderlineLinkType(linkedTextList: List<String>): LinkType {

    /**
     * Entries are joined unquoted, so each is read as regex syntax: "a.b" also matches "axb".
     * Alternatives are tried left to right.
     */
    override val pattern: Pattern = Pattern.compile(
        linkedTextList.joinToString(separator = "|")
    )

    override fun builderStyle(): ((builder: AnnotatedString.Builder, start: Int, end: Int) -> Unit)? =
        { builder, start, end -> applyUnderline(builder, start, end) }

    override fun spanStyle(): ((textToStyle: Spannable, start: Int, end: Int) -> Unit)? =
        { resultText, start, end -> applyUnderlineSpan(resultText, start, end) }

    companion object {
        private fun applyUnderline(
            builder: AnnotatedString.Builder,
            start: Int,
            end: Int,
        ) {
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
        }

        private fun applyUnderlineSpan(
            resultText: Spannable,
            start: Int,
            end: Int,
        ) {
            // SPAN_EXCLUSIVE_EXCLUSIVE leaves text later inserted at either edge outside the
            // underline.
            resultText.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
