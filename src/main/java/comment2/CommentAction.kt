/*
 * Sealed root for comment actions such as loading, sending or dismissing.
 */
package comment2

sealed class CommentAction
