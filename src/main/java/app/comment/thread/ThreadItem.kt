/*
 * Sealed base type of thread rows, extended by CommentItem and LoadPageItem.
 */
package app.comment.thread

sealed class ThreadItem
