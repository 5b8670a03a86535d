/*
 * Joins the sender text with an optional action and recipe title into one spannable text. Each
 * extra part is added after one space, and only when it is neither null nor blank. Instances come
 * only from Builder, whose only setter is for the action.
 */
package inbox.ui

import android.text.SpannableStringBuilder

class NotificationText private constructor(
    private val senders: CharSequence,
    private val action: CharSequence?,
    private val recipeTitle: CharSequence?
) {

    fun buildText(): CharSequence {
        return SpannableStringBuilder().apply {
            append(senders)

            if (!action.isNullOrBlank()) {
                append(" ")
                append(action)
            }

            if (!recipeTitle.isNullOrBlank()) {
                append(" ")
                append(recipeTitle)
            }
        }
    }

    data class Builder(
        private val senders: CharSequence,
        private var action: CharSequence? = null,
        private var recipeTitle: CharSequence? = null
    ) {
        fun setAction(action: CharSequence) = apply { this.action = action }

        fun build() = NotificationText(senders, action, recipeTitle)
    }
}
