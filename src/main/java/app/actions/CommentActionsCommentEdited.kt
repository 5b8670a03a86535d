/*
 * Comment-edited event naming the target, the edited comment's id and its label; equality and
 * hashing cover all three fields.
 */
package app.actions

import com.torvera.android.entity.CommentLabel

class CommentActionsCommentEdited(
    override val targetId: String, val commentId: String,
    val label: CommentLabel
) : CommentAction(targetId) {
    /**
     * A difference in any one of the three fields makes two edit events unequal, even when they
     * share a target.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentActionsCommentEdited) return false

        if (targetId != other.targetId) return false
        if (commentId != other.commentId) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: field hashes 2, 0 and 5 give (2*31+0)*31+5 = 1927.
        var result = targetId.hashCode()
        result = 31 * result + commentId.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentActionsCommentEdited(targetId=$targetId, commentId=$commentId, label=$label)"
    }
}
