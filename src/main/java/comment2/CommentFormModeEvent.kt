/*
 * Reply target for the comment form; empty() gives a blank username and a blank id.
 */
package comment2

data class CommentFormModeEvent(
    val commentReplyUsername: String,
    val commentReplyTorveraId: String
) : CommentFormMode() {
    companion object {
        fun empty() = CommentFormModeEvent("", "")
    }
}
