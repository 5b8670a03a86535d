/*
 * Comment-report event keyed only by targetId, with equals, hashCode and toString written by hand.
 */
package app.actions

class CommentActionsCommentReported(
    override val targetId: String
) : CommentAction(targetId) {
    /**
     * Reports for the same targetId are equal, so a set holds at most one report per target.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentActionsCommentReported) return false

        if (targetId != other.targetId) return false

        return true
    }

    override fun hashCode(): Int {
        return targetId.hashCode()
    }

    override fun toString(): String {
        return "CommentActionsCommentReported(targetId=$targetId)"
    }
}
