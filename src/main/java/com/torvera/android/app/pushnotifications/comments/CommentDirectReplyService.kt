/*
 * Handles a reply typed into a comment notification. It reads the notification data and the
 * remote-input text from the intent, then posts the reply to the comment thread. On success it
 * clears the notification; on failure it replaces it with an error notification. Dependencies are
 * resolved lazily from Koin on first use. runBlocking holds the service's worker thread until the
 * post finishes.
 */
package com.torvera.android.app.pushnotifications.comments

import android.app.IntentService
import android.content.Intent
import androidx.core.app.RemoteInput
import app.ui.extensions.resolveText
import app.ui.extensions.toUserText
import ui.common.NotificationPoster
import kotlinx.coroutines.runBlocking
import commentthread.CommentThreadRepository
import comment.notification.CommentNotificationBuilder
import comment.notification.CommentNotificationData
import comment.notification.CommentNotificationType2
import app.crash.report.MessageErrorListener
import org.koin.android.ext.android.get
import app.coroutines.suspendRunCatching

class CommentDirectReplyService : IntentService("COOKING_LOG_DIRECT_REPLY_INTENT_SERVICE") {

    private val commentRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CommentThreadRepository>() }
    private val notificationHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NotificationPoster>() }
    private val notificationFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CommentNotificationBuilder>() }
    private val errorReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MessageErrorListener>() }

    /**
     * Always reports the error. An error notification is posted only when notificationData is
     * given, so the invalid-input path only reports.
     */
    private fun showError(error: Throwable, notificationData: CommentNotificationData? = null) {
        errorReporter.onError(error)

        if (notificationData != null) {
            val replyErrorNotification = notificationFactory.buildNotification(
                context = baseContext,
                data = notificationData,
                type = CommentNotificationType2.COMMENT_REPLY_ERROR,
                errorMessage = baseContext.resolveText(error.toUserText())
            )
            // Posted under the same tag and id so it takes the place of the original notification.
            notificationHelper.notifyOnBackground(notificationData.notificationId, replyErrorNotification, notificationData.readResourceId)
        }
    }

    /**
     * Removes the reply's notification by its tag and id, and also its group summary when
     * summaryId is set.
     */
    private fun updateNotification(notificationData: CommentNotificationData) {
        notificationHelper.cancel(tag = notificationData.readResourceId, notificationId = notificationData.notificationId)

        notificationData.summaryId?.let {
            notificationHelper.cancelSummary(it)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        val notificationData = intent?.extras?.getParcelable<CommentNotificationData>(NOTIFICATION_DATA_ID_KEY)
        val userResponseFromNotification = intent?.let { RemoteInput.getResultsFromIntent(it) }?.getCharSequence(REPLY_INPUT_RESULT_KEY)?.toString()

        // Typed text overrides any commentBody already in the data. An empty or missing reply
        // keeps the existing body.
        if (!userResponseFromNotification.isNullOrEmpty() && notificationData != null) {
            notificationData.commentBody = userResponseFromNotification
        }

        // Missing data, an empty commentId or a blank body falls to the else branch. For example,
        // a reply of "   " replaces the body but then fails isNotBlank.
        if (notificationData != null && notificationData.commentId.isNotEmpty() && notificationData.commentBody.isNotBlank()) {
            runBlocking {
                // A failure is captured as a Result instead of thrown, so both outcomes are
                // handled below.
                val result = suspendRunCatching { commentRepository.postCommentReply(
                    notificationData.commentId,
                    notificationData.commentBody,
                    shareToFeed = false
                ) }

                if (result.isSuccess) {
                    updateNotification(notificationData)
                }

                result.exceptionOrNull()?.let { error ->
                    showError(error = error, notificationData = notificationData)
                }
            }
        } else {
            // There is no notification data to rebuild, so no error notification is shown and the
            // error only reaches the reporter.
            IllegalArgumentException("Neither CommentId nor CommentBody can be null or empty")
                .let { error -> showError(error = error, notificationData = null) }
        }
    }

    companion object {
        /**
         * Extra keys that the sending intent must use for the parcelable data and the remote-input
         * result.
         */
        const val NOTIFICATION_DATA_ID_KEY = "NOTIFICATION_DATA_ID_KEY"
        const val REPLY_INPUT_RESULT_KEY = "REPLY_INPUT_RESULT_KEY"
    }

}
