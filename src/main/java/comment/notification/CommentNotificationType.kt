/*
 * Lists four comment notification kinds, each paired with its lowercase string value.
 */
package comment.notification

enum class CommentNotificationType(val value: String) {
    COMMENT_REPLY("comment_reply"),
    COMMENT_TO_LOG_OWNER("comment_to_log_owner"),
    COMMENT_TO_AUTHOR("comment_to_author"),
    COMMENT_TO_PLANNER("comment_to_planner")
}
