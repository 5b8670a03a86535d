/*
 * Shared base for inbox rows about a recipe, adding text-binding helpers on top of
 * InboxItemViewHolder. Subclasses supply two string resources: one passed with the recipe title to
 * buildTitle for the action label, and one shown on its own when a staff sender's item has no
 * recipe title.
 */
package app.inbox4

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import androidx.core.text.toSpanned
import androidx.core.view.isVisible
import app.inbox.InboxColors
import app.inbox.InboxStrings
import app.inbox2.InboxEventHandler
import com.torvera.android.entity.User
import com.torvera.android.entity.inbox.InboxItem
import inbox.ui.NotificationText

abstract class RecipeInboxItemViewHolder(
    containerView: View,
    viewEventListener: InboxEventHandler
) : app.inbox.ui.InboxItemViewHolder(containerView, viewEventListener) {

    private val context5 = containerView.context

    abstract fun getActionTextRes(): Int

    abstract fun getFallbackTextRes(): Int

    fun bindContentAction(contentActionView: TextView, inboxItem: InboxItem) {
        // Staff senders always get an action text, falling back to a fixed string
        val actionText = if (inboxItem.sender.isStaff) {
            inboxItem.recipe?.title?.let { buildTitle(getActionTextRes(), it) }
                ?: context5.getString(getFallbackTextRes())
        } else {
            // Non-staff senders without a recipe title get null, which leaves the label empty.
            inboxItem.recipe?.title?.let { buildTitle(getActionTextRes(), it) }
        }

        contentActionView.text = actionText
    }

    fun bindContentMessage(contentMessageView: TextView, htmlMsg: CharSequence?) {
        // A null or blank message hides the view; otherwise the HTML is parsed into styled text.
        contentMessageView.isVisible = !htmlMsg.isNullOrBlank()
        contentMessageView.text = htmlMsg?.toString()?.parseAsHtml()
    }

    fun bindContentTitle(contentTitleView: TextView, inboxItem: InboxItem) {
        val user = inboxItem.sender
        // Staff names get a coloured admin tag appended; other senders show just their name as
        // spanned text.
        val authorName = if (user.isStaff) {
            buildUserNameSpan(user)
        } else {
            SpannableStringBuilder().apply { append(user.name) }.toSpanned()
        }

        contentTitleView.text = NotificationText.Builder(authorName)
            .build()
            .buildText()
    }

    private fun buildUserNameSpan(admin: User): CharSequence {
        return SpannableStringBuilder().apply {
            append(admin.name)
            append(" • ")
            // Taking the length after the separator makes the colour span start exactly at the
            // admin label; for the name "Ann" the span starts at 6, so " • " stays uncoloured.
            val adminTagLength = length
            val adminTagColor = ForegroundColorSpan(
                ContextCompat.getColor(context5, InboxColors.ADMIN_COLOR)
            )
            append(context5.getString(InboxStrings.ADMIN))
            setSpan(
                adminTagColor,
                adminTagLength,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }.toSpanned()
    }
}
