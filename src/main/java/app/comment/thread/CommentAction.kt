/*
 * The two actions available on a single comment: delete or edit.
 */
package app.comment.thread

enum class CommentAction {
    DELETE,
    EDIT
}
