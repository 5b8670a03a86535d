/*
 * Sealed root for failures when sending or deleting comments.
 */
package comment2

sealed class CommentSendError
