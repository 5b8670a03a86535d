/*
 * Stateless singleton comment action that carries no data.
 */
package comment2

object Empty : CommentAction()
