/*
 * Comment-change event identified only by targetId; equality, hash and text form all rest on that
 * single field.
 */
package app.actions

class CommentActionsCommentChange(
    override val targetId: String
) : CommentAction(targetId) {
    /**
     * Any two instances with the same targetId compare equal, so they collapse into one entry as
     * set members or map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentActionsCommentChange) return false

        if (targetId != other.targetId) return false

        return true
    }

    override fun hashCode(): Int {
        return targetId.hashCode()
    }

    override fun toString(): String {
        return "CommentActionsCommentChange(targetId=$targetId)"
    }
}
