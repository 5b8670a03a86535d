/*
 * Builds mailto intents and starts them from the given Activity. sendFeedback takes recipient,
 * body and default subject from string resources, and a non-null caller subject replaces the
 * default. It launches only when some activity resolves the intent. sendEmailTo fills the caller's
 * receiver, subject and body and always starts a chooser.
 */
package app.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.crash.report.MessageErrorListener
import com.sellevik.android.recipe.search.restoftheworld.R

class FeedbackEmailSender(
    private val logger: MessageErrorListener
) {

    fun sendFeedback(activity: Activity, feedbackSubject: String?, onError: () -> Unit) {
        val recipient = activity.getString(R.string.feedback_email_address)
        val subject = feedbackSubject ?: activity.getString(R.string.feedback_default_subject)
        val text = activity.getString(R.string.feedback_body)

        val emailIntent = Intent().apply {
            action = Intent.ACTION_SENDTO
            data = Uri.parse("mailto:$recipient")
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // Checking for a handler first matters because startActivity throws
        // ActivityNotFoundException when nothing can handle the intent.
        if (activity.packageManager.queryIntentActivities(emailIntent, 0).size > 0) {
            activity.startActivity(emailIntent)
        } else {
            // The caller's callback runs first, then the logger gets the exception.
            onError()
            logger.onError(RuntimeException("There is no application available to send an email"))
        }
    }

    fun sendFeedbackWithDefaultSubject(activity: Activity, onError: () -> Unit) {
        sendFeedback(activity, null, onError)
    }

    fun sendEmail(activity: Activity, subject: String, body: String) {
        sendEmailTo(activity, "", subject, body)
    }

    fun sendEmailTo(activity: Activity, receiver: String, subject: String, body: String) {
        val emailIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", receiver, null)
        )
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)
        // The chooser titled "Send email..." lets the user pick the mail app every time.
        activity.startActivity(Intent.createChooser(emailIntent, "Send email..."))
    }
}
