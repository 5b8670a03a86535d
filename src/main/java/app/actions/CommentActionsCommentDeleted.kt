/*
 * Comment-deleted event naming the target, the deleted comment's id and its label, with equality
 * and hashing written by hand over all three fields.
 */
package app.actions

import com.torvera.android.entity.CommentLabel

class CommentActionsCommentDeleted(
    override val targetId: String, val commentId: String,
    val label: CommentLabel
) : CommentAction(targetId) {
    /**
     * Fields are compared in the same order that hashCode folds them, so equal events always hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentActionsCommentDeleted) return false

        if (targetId != other.targetId) return false
        if (commentId != other.commentId) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: field hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        var result = targetId.hashCode()
        result = 31 * result + commentId.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentActionsCommentDeleted(targetId=$targetId, commentId=$commentId, label=$label)"
    }
}
