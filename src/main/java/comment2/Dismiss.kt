/*
 * Stateless singleton comment action named for dismissal.
 */
package comment2

object Dismiss : CommentAction()
