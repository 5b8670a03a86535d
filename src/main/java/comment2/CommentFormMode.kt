/*
 * Sealed root for comment form modes, covering reply events and reply cancellation.
 */
package comment2

sealed class CommentFormMode
