/*
 * Colors ID references in the given color, through either a Compose builder or a Spannable. It
 * keeps the default navigate, so a match is styled but opens nothing.
 */
package app.linkify2

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import java.util.regex.Pattern

class IdLinkType(private val textColor: Int) : LinkType {

    private val idPattern: Pattern = Pattern.compile(
        "(R|Ｒ|ﾚｼﾋﾟ|レシピ)?(ID|ＩＤ)\\s?[:：=＝]?\\s?([0-9０-９]+)"
    )

    override val pattern: Pattern
        get() = idPattern

    override fun spanStyle(): ((textToStyle: Spannable, start: Int, end: Int) -> Unit)? =
        { resultText, start, end -> applyColorSpan(this, resultText, start, end) }

    override fun builderStyle(): ((builder: AnnotatedString.Builder, start: Int, end: Int) -> Unit)? =
        { builder, start, end -> applyColor(this, builder, start, end) }



    companion object {
        private fun applyColor(
            idLinkType: IdLinkType,
            builder: AnnotatedString.Builder,
            start: Int,
            end: Int,
        ) {
            // textColor is a packed ARGB Int, which Compose's Color(Int) and ForegroundColorSpan
            // both take as is.
            builder.addStyle(SpanStyle(color = Color(idLinkType.textColor)), start, end)
        }

        private fun applyColorSpan(
            idLinkType: IdLinkType,
            resultText: Spannable,
            start: Int,
            end: Int,
        ) {
            resultText.setSpan(ForegroundColorSpan(idLinkType.textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
