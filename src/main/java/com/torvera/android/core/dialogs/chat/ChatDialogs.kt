/*
 * Builds and shows three AlertDialogs for chat settings, and none of them returns the dialog. Each
 * result leaves through what the caller passes in: the report picker emits to a PublishSubject,
 * the block question calls the caller's two listeners, and the confirmation runs a lambda only on
 * OK.
 */
package com.torvera.android.core.dialogs.chat

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torvera.android.entity.ReportReason
import com.torvera.chat.R
import io.reactivex.subjects.PublishSubject

/** The chat settings' dialogs: report, block, and a confirmation. */
object ChatDialogs {
    /** The reasons to pick from; a picked one goes to [reports] with the [membershipId]. */
    fun showReportDialog(activity: Activity, title: String, reports: PublishSubject<Pair<String, ReportReason>>, membershipId: String) {
        val reasons = ReportReason.values()
        // The labels must stay in the same order as ReportReason's entries, because the tapped
        // row's index picks the reason from values(): row 0 sends Spam, row 1 Inappropriate and
        // row 2 Other.
        val labels = arrayOf(R.string.report_reason_spam, R.string.report_reason_inappropriate, R.string.report_reason_other)
            .map { activity.getString(it) }.toTypedArray()
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(labels) { _, which -> reports.onNext(membershipId to reasons[which]) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    fun showBlockDialog(activity: Activity, name: String, onBlock: DialogInterface.OnClickListener, onCancel: DialogInterface.OnClickListener) {
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.block_user_question, name))
            .setPositiveButton(R.string.block_user, onBlock)
            .setNegativeButton(R.string.cancel, onCancel)
            .show()
    }

    fun showConfirmDialog(activity: Activity, message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
