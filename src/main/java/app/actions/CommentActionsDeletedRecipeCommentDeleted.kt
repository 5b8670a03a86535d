/*
 * Event about the target given by targetId, compared, hashed and printed through that one field.
 */
package app.actions

class CommentActionsDeletedRecipeCommentDeleted(
    override val targetId: String
) : CommentAction(targetId) {
    /**
     * Equality checks type first, so an instance never equals another comment event with the same
     * targetId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentActionsDeletedRecipeCommentDeleted) return false

        if (targetId != other.targetId) return false

        return true
    }

    override fun hashCode(): Int {
        return targetId.hashCode()
    }

    override fun toString(): String {
        return "CommentActionsDeletedRecipeCommentDeleted(targetId=$targetId)"
    }
}
