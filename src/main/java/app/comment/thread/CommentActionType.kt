package app.comment.thread

/**
 * The items of a comment's menu: edit or delete the comment.
 */
enum class CommentActionType {
    EDIT,
    DELETE
}
