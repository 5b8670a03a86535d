/*
 * Lets index lookups match any row by its comment id.
 */
package app.comment.thread

interface HasCommentId {
    val commentId: String
}
