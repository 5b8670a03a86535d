/*
 * Colors mention links and opens a user's profile when one is clicked. Its pattern is "@\w+"
 * passed through the same BidiFormatter.unicodeWrap call that MentionLinkifier uses on mention
 * text, so any marks that call adds appear in both. navigate takes the user ID string, not the
 * handle.
 */
package app.linkify2

import android.content.Context
import android.text.BidiFormatter
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.navigation.NavController
import app.navigation.R
import userprofile.UserProfileComposeFragmentArgs as UserProfileComposeArgs
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import java.util.regex.Pattern

class UserLinkType(
    private val textColor: Int
): LinkType {

    /**
     * The pattern is built on first read. NONE does no locking, so that first read should happen
     * on one thread.
     */
    private val mentionPattern: Pattern by lazy(LazyThreadSafetyMode.NONE) { buildMentionPattern() }

    override val pattern: Pattern
        get() = mentionPattern

    override fun spanStyle(): ((textToStyle: Spannable, start: Int, end: Int) -> Unit)? =
        { resultText, start, end -> applyColorSpan(this, resultText, start, end) }

    override fun builderStyle(): ((builder: AnnotatedString.Builder, start: Int, end: Int) -> Unit)? =
        { builder, start, end -> applyColor(this, builder, start, end) }

    override fun navigate(context: Context, navController: NavController, linkClicked: String) {
        // The string is parsed as a decimal Long, which is why MentionLinkifier passes the mapped
        // ID such as "42" rather than "@ann".
        val userId = UserId(linkClicked.toLong())
        if (linkClicked.isNotBlank()) {
            navController.navigate(R.id.userProfileComposeFragment, UserProfileComposeArgs(UserProfileComposeBundle(userId)).toBundle())
        }
    }

    companion object {
        private fun applyColor(
            userLinkType: UserLinkType,
            builder: AnnotatedString.Builder,
            start: Int,
            end: Int,
        ) {
            builder.addStyle(SpanStyle(color = Color(userLinkType.textColor)), start, end)
        }

        private fun applyColorSpan(
            userLinkType: UserLinkType,
            resultText: Spannable,
            start: Int,
            end: Int,
        ) {
            resultText.setSpan(ForegroundColorSpan(userLinkType.textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        private fun buildMentionPattern(): Pattern {
            val bidiFormatter = BidiFormatter.getInstance()
            val wrappedMentionPattern = bidiFormatter.unicodeWrap("@\\w+")
            // \b is appended after the wrapped source, so the end of the match must fall on a word
            // boundary.
            return Pattern.compile(wrappedMentionPattern + "\\b")
        }
    }
}
