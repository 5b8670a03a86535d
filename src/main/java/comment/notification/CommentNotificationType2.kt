/*
 * Selects the path buildNotification takes: single comment, group summary, or reply error.
 */
package comment.notification

enum class CommentNotificationType2 {
    COMMENT,
    SUMMARY,
    COMMENT_REPLY_ERROR,
}
