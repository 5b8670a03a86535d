/*
 * Sealed root for comment effects; it declares no state of its own.
 */
package comment2

sealed class CommentEffect
