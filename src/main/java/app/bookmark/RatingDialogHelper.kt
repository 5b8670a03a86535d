/*
 * Runs a staged in-app rating flow. It first asks how the user feels, then sends happy users to a
 * store prompt and unhappy users to a feedback dialog. `tryShowRatingPrompt` is the only entry
 * point and is gated by persisted config and the stored bookmark count. Choices that end the flow
 * set the "rating requested" flag, which stops the flow for good. Softer dismissals only store a
 * timestamp that restarts a 7-day wait. Every step logs a numbered `RatingDialogLog` event.
 */
package app.bookmark

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.Analytics
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import app.feedback.FeedbackEmailSender
import app.navigation.actions.NavigationActions
import app.repository.appconfig.AppConfigRepository
import app.ui.extensions.getColorCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.ui.extensions.showToast
import bookmark.BookmarkRepository
import com.torvera.android.R
import com.torvera.android.analyticscontract.puree.logs.RatingDialogLog
import java.util.Date
import java.util.concurrent.TimeUnit
import locale.settings.LocaleConfigurationRepository

class RatingDialogHelper(
    private val analytics: Analytics,
    private val bookmarkRepository: BookmarkRepository,
    private val appConfigRepository: AppConfigRepository,
    private val configurationRepository: LocaleConfigurationRepository,
    private val emailUtils: FeedbackEmailSender,
) {
    /**
     * Only "rate now" and "never ask again" turn the prompt off for good. "Later" and cancelling
     * just record the time, so the flow can come back after 7 days.
     */
    private fun showRatePrompt(context: Context) {
        val dialog = AlertDialogBuilder(context)
            .setTitle(R.string.rating_title)
            .setMessage(R.string.rating_message)
            .setPositiveButton(R.string.rate_now) { _, _ ->
                openPlayStore(context)
                disableRatingPrompt()
                logRatingEvent(4, "rate_now")
            }
            .setNeutralButton(R.string.later) { _, _ ->
                recordPromptDismissed()
                logRatingEvent(6, "later")
            }
            .setNegativeButton(R.string.never_ask_again) { _, _ ->
                disableRatingPrompt()
                logRatingEvent(5, "never_ask_again")
            }
            .setOnCancelListener {
                recordPromptDismissed()
                logRatingEvent(0, "cancel")
            }
            .create()
        // Dialog buttons exist only once the dialog is shown, so recolouring is done in the show
        // listener, not right after `create()`.
        dialog.setOnShowListener {
            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            val neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
            val textColor = context.getColorCompat(R.color.primary)
            negativeButton.setTextColor(textColor)
            neutralButton.setTextColor(textColor)
        }
        dialog.show()
    }

    /**
     * Every outcome of this dialog turns the rating prompt off for good, cancelling included,
     * unlike the other two dialogs.
     */
    private fun showFeedbackDialog(context: Context, navController: NavController) {
        AlertDialogBuilder(context)
            .setTitle(R.string.feedback_dialog_title)
            .setMessage(R.string.feedback_dialog_message)
            .setPositiveButton(R.string.feedback_send) { _, _ ->
                (context as? Activity)?.let { activity ->
                    if (configurationRepository.isJapanProvider()) {
                        // Japan-provider users are taken to an in-app feedback screen. Everyone
                        // else gets a feedback email, with a toast from its callback.
                        navController.navigate(NavigationActions.japanFeedbackAction())
                    } else {
                        emailUtils.sendFeedback(activity, activity.getString(R.string.feedback_email_subject)) {
                            activity.showToast(R.string.feedback_toast)
                        }
                    }
                }
                // This runs even when the context is not an Activity and no feedback went out.
                disableRatingPrompt()
                logRatingEvent(7, "send_feedback")
            }
            .setNegativeButton(R.string.feedback_close) { _, _ ->
                disableRatingPrompt()
                logRatingEvent(8, "close")
            }
            .setOnCancelListener {
                disableRatingPrompt()
                logRatingEvent(0, "cancel")
            }
            .show()
    }

    fun tryShowRatingPrompt(
        context: Context,
        navController: NavController,
    ) {
        // Nothing is logged or shown when the gate fails.
        if (!shouldShowRatingPrompt()) return

        // The "ask_feeling" event is logged before the dialog is built, so it counts attempts to
        // show it.
        logRatingEvent(1, "ask_feeling")

        AlertDialogBuilder(context)
            .setTitle(R.string.feeling_title)
            .setNegativeButton(R.string.unhappy) { _, _ ->
                showFeedbackDialog(context, navController)
                logRatingEvent(3, "unhappy")
            }
            .setPositiveButton(R.string.happy) { _, _ ->
                showRatePrompt(context)
                logRatingEvent(2, "happy")
            }
            .setOnCancelListener {
                recordPromptDismissed()
                logRatingEvent(0, "cancel")
            }
            .show()
    }

    private fun getStoreUrl(context: Context): String {
        val packageName = context.applicationContext.packageName
        // Strips a trailing ".debug" so debug builds open the release listing, e.g. "x.y.debug"
        // becomes "x.y". Other names are used unchanged.
        return "https://play.google.com/store/apps/details?id=${packageName.removeSuffix(".debug")}"
    }

    /**
     * For example, with a dismissal stored 6 days ago, the elapsed time is below 7 days and this
     * returns false. At 7 days or more it returns true.
     */
    private fun isAskAgainDue(): Boolean {
        val elapsedSince = Date().time - appConfigRepository.getRatingShownAt()
        val delay = TimeUnit.DAYS.toMillis(7)
        return elapsedSince >= delay
    }

    private fun disableRatingPrompt() {
        appConfigRepository.setRatingRequested(true)
    }

    private fun openPlayStore(context: Context) {
        val playStoreIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(getStoreUrl(context))
        }
        context.startActivity(playStoreIntent)
    }

    private fun recordPromptDismissed() {
        appConfigRepository.setRatingShownAt(Date().time)
    }

    /**
     * All three must hold: the flow has not been turned off, at least 2 bookmarks are stored, and
     * 7 days have passed since the last dismissal.
     */
    private fun shouldShowRatingPrompt() =
        !appConfigRepository.isRatingRequested() &&
                bookmarkRepository.getStoredCount() >= 2 &&
                isAskAgainDue()

    private fun logRatingEvent(eventId: Int, eventName: String) {
        analytics.log(RatingDialogLog(eventId, eventName))
    }
}
