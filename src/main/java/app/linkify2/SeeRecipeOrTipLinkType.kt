/*
 * Marks a fixed phrase as a link when it begins or ends the text, for both Compose and View text.
 * The phrase and its color come from Params. builderStyle styles Compose builders and spanStyle
 * styles Spannables, and each underlines the range and paints it in that color. The pre-click hook
 * does nothing, and navigation is left to the LinkType default.
 */
package app.linkify2

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.navigation.NavController
import java.util.regex.Pattern

class SeeRecipeOrTipLinkType(
    private val params: Params
) : LinkType {

    /**
     * The phrase is escaped so it matches literally, and it is anchored to the very start or end
     * of the whole input. With "See tip", both "Bread. See tip" and "See tip below." match, but
     * "Try See tip now" does not.
     */
    override val pattern: Pattern = Pattern.compile("(^${Regex.escape(params.seeRecipeOrTipText)}|${Regex.escape(params.seeRecipeOrTipText)}$)")

    override fun builderStyle(): ((AnnotatedString.Builder, Int, Int) -> Unit) = { builder: AnnotatedString.Builder, start: Int, end: Int ->
            builder.applyTextColor(start, end)
        }

    override fun onBeforeClick(context: Context, linkClicked: String) {
        // Do nothing
    }

    override fun navigate(context: Context, navController: NavController, linkClicked: String) {
        super.navigate(context, navController, linkClicked)
    }

    private fun AnnotatedString.Builder.applyTextColor(start: Int, end: Int) {
        // params.textColor is read by Compose Color as a packed ARGB int.
        addStyle(
            SpanStyle(
                textDecoration = TextDecoration.Underline,
                color = Color(params.textColor)
            ),
            start = start,
            end = end,
        )
    }

    override fun spanStyle(): ((Spannable, Int, Int) -> Unit) = { spannable: Spannable, start: Int, end: Int ->
            spannable.applyUnderline(start, end)
        }

    private fun Spannable.applyUnderline(start: Int, end: Int) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps characters later inserted at either edge out of the
        // underline and color.
        setSpan(
            UnderlineSpan(),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        setSpan(
            ForegroundColorSpan(params.textColor),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    data class Params(
        val seeRecipeOrTipText: String,
        val textColor: Int,
    )
}
