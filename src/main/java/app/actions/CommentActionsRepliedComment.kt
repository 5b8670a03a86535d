/*
 * Reply event keyed only by targetId, with hand-written equals, hashCode and toString.
 */
package app.actions

class CommentActionsRepliedComment(
    override val targetId: String
) : CommentAction(targetId) {
    /**
     * Replies to the same targetId compare equal, whatever the reply itself contains.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentActionsRepliedComment) return false

        if (targetId != other.targetId) return false

        return true
    }

    override fun hashCode(): Int {
        return targetId.hashCode()
    }

    override fun toString(): String {
        return "CommentActionsRepliedComment(targetId=$targetId)"
    }
}
