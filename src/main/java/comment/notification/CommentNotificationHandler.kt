/*
 * Turns an incoming Firebase comment message into a comment notification plus a group summary
 * notification, and posts both. onMessageDelivered first maps the message's data keys into
 * CommentNotificationData through parseNotificationData. It then asks notificationFactory for the
 * COMMENT and SUMMARY notifications. Finally, the message's foreground flag decides between
 * posting directly and going through notifyOnBackground. Received messages are tracked through
 * analytics by logReceived.
 */
package comment.notification

import analytics.Analytics
import android.content.Context
import app.crash.report.MessageErrorListener
import app.notifications.push.GeneralNotificationHandler
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import app.notifications.push.toShownLog
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentableModelType
import com.google.firebase.messaging.RemoteMessage
import comment.notification.CommentNotificationType2.COMMENT
import comment.notification.CommentNotificationType2.SUMMARY
import torvera.device.DeviceInfo
import notification.channels.NotificationChannelConfig
import notification.channels.RandomUtils
import ui.common.NotificationPoster

class CommentNotificationHandler(
    private val logger: MessageErrorListener,
    appInfo: DeviceInfo,
    private val notificationManagerWrapper: NotificationPoster,
    private val notificationFactory: CommentNotificationBuilder,
    private val analytics: Analytics
) : GeneralNotificationHandler(
    appInfo,
    notificationManagerWrapper,
    NotificationChannelConfig.CommentsHighChannel,
    analytics
) {
    override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
        // Only NumberFormatException is caught. When it is thrown, every later step is skipped, so
        // some or all notifications may go unposted, and the error goes to logger. Other
        // exceptions propagate to the caller.
        try {
            val commentData = parseNotificationData(remoteMessage)
            val notification =
                notificationFactory.buildNotification(context, commentData, COMMENT)
            val summaryNotification =
                notificationFactory.buildNotification(context, commentData, SUMMARY)
            // A foreground message posts directly. The summary and the received event follow only
            // when summaryId is non-null, which parseNotificationData always provides.
            if (commentData.isForeground) {
                notificationManagerWrapper.postNotification(
                    commentData.notificationId,
                    notification,
                    commentData.readResourceId
                )
                commentData.summaryId?.let {
                    notificationManagerWrapper.postNotification(it, summaryNotification)
                    logReceived(remoteMessage)
                }
            } else {
                // Background posting passes logReceived to notifyOnBackground as a callback
                // instead of logging here. The summary is posted afterwards with no callback.
                notificationManagerWrapper.notifyOnBackground(
                    commentData.notificationId,
                    notification,
                    commentData.readResourceId
                ) {
                    logReceived(remoteMessage)
                }
                commentData.summaryId?.let {
                    notificationManagerWrapper.notifyOnBackground(
                        it,
                        summaryNotification
                    )
                }
            }
        } catch (e: NumberFormatException) {
            logger.onError(e)
        }
    }

    private fun parseNotificationData(remoteMessage: RemoteMessage): CommentNotificationData {
        // Missing keys mostly fall back to empty strings so the non-null fields of
        // CommentNotificationData can be filled. attachmentUrl, groupKey, cursor, attachmentCursor
        // and rootCommentId stay null when absent.
        val triggerAction = remoteMessage.data["via"] ?: ""
        val attachmentUrl = remoteMessage.data["attachment_image_url"]
        val groupKey: String? = remoteMessage.data["group"]
        // Prefers getRootGroupKey, then the group key, then an empty string.
        val rootGroupKey = remoteMessage.getRootGroupKey() ?: groupKey ?: ""
        // Hashing read_resource_id gives two messages with the same read_resource_id the same
        // notification id. Without that key, a random int is used.
        val notificationId = remoteMessage.data["read_resource_id"]?.hashCode()
            ?: RandomUtils.nextRandomInt()
        // Derived from rootGroupKey, so every message in one root group shares a summary id. It is
        // never null here.
        val summaryId = rootGroupKey.hashCode()
        val title = remoteMessage.getTitle() ?: ""
        val commentBody = ""
        val body = remoteMessage.getBody() ?: ""
        val commentId = remoteMessage.data["comment_id"].orEmpty()
        // toBoolean is true only for a case-insensitive "true", so an absent or different value
        // gives false.
        val isForeground = remoteMessage.data["foreground"].orEmpty().toBoolean()
        val largeIconImageUrl = remoteMessage.data["image_url"].orEmpty()
        val readResourceId = remoteMessage.data["read_resource_id"].orEmpty()
        val cursor = remoteMessage.data["cursor"]
        val attachmentCursor = remoteMessage.data["attachment_cursor"]
        val commentableId = remoteMessage.data["commentable_id"].orEmpty()
        val isReplyString: String? = remoteMessage.data["is_reply"]
        val isReply = isReplyString?.toBoolean() ?: false
        val userName = remoteMessage.data["user_name"].orEmpty()
        val commentLabel = CommentLabel.parse(remoteMessage.data["comment_label"].orEmpty())
        val commentableType = CommentableModelType.parse(remoteMessage.data["commentable_type"].orEmpty())
        val torveraId = remoteMessage.data["torvera_id"].orEmpty()
        val rootCommentId = remoteMessage.data["thread_root_comment_id"]
        return CommentNotificationData(
            notificationId = notificationId,
            summaryId = summaryId,
            title = title,
            commentBody = commentBody,
            body = body,
            commentId = commentId,
            groupkey = groupKey,
            isForeground = isForeground,
            triggerAction = triggerAction,
            attachmentUrl = attachmentUrl,
            largeIconImageUrl = largeIconImageUrl,
            readResourceId = readResourceId,
            cursor = cursor,
            attachmentCursor = attachmentCursor,
            commentableId = commentableId,
            isReply = isReply,
            userName = userName,
            rootGroupKey = rootGroupKey,
            commentLabel = commentLabel,
            commentableType = commentableType,
            torveraId = torveraId,
            rootCommentId = rootCommentId
        )
    }

    /**
     * Tracks the event that toShownLog builds from the original message.
     */
    private fun logReceived(remoteMessage: RemoteMessage) {
        analytics.track(remoteMessage.toShownLog())
    }

    companion object
}
