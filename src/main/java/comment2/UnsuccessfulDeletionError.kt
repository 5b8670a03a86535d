/*
 * Deletion error that privately records the position of the affected item.
 */
package comment2

data class UnsuccessfulDeletionError(private val itemPosition: Int) : CommentSendError()
