/*
 * Comment action carrying one commentable id; it is not a data class.
 */
package comment2

class LoadComments(val commentableId: String) : CommentAction()
