/*
 * Link type for email addresses matched by Android's EMAIL_ADDRESS pattern; before a click it
 * starts an email to the tapped address, but only from an Activity context.
 */
package app.linkify2

import android.app.Activity
import android.content.Context
import android.util.Patterns
import app.feedback.FeedbackEmailSender
import java.util.regex.Pattern

/**
 * Email addresses
 */
data class EmailAddressLinkType(private val emailUtils: FeedbackEmailSender) : LinkType {
    override val pattern: Pattern
        get() = Patterns.EMAIL_ADDRESS

    override fun onBeforeClick(context: Context, linkClicked: String) {
        if (context is Activity) {
            emailUtils.sendEmailTo(context, linkClicked, "", "")
        }
    }
}
