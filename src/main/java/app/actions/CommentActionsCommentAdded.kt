/*
 * Comment-added event holding the target id and the new comment, with value equality written by
 * hand over both fields.
 */
package app.actions

import com.torvera.android.entity.Comment

class CommentActionsCommentAdded(
    override val targetId: String,
    val comment: Comment
) : CommentAction(targetId) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentActionsCommentAdded) return false

        if (targetId != other.targetId) return false
        if (comment != other.comment) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds targetId then comment with multiplier 31, so events equal under equals always give
        // equal hashes.
        var result = targetId.hashCode()
        result = 31 * result + comment.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentActionsCommentAdded(targetId=$targetId, comment=$comment)"
    }
}
