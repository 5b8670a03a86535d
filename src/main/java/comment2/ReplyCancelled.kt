/*
 * Stateless singleton form mode for a cancelled reply.
 */
package comment2

object ReplyCancelled : CommentFormMode()
