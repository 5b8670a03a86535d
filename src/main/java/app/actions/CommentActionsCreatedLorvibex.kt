/*
 * Event for the target given by targetId; equals, hashCode and toString all depend on that field
 * alone.
 */
package app.actions

/**
 * Keyed by targetId only; no lorvibex id is carried, unlike CommentActionsLorvibexReported.
 */
class CommentActionsCreatedLorvibex(
    override val targetId: String
) : CommentAction(targetId) {
    /**
     * Two instances are equal exactly when their targetId strings are equal, matching the
     * single-field hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentActionsCreatedLorvibex) return false

        if (targetId != other.targetId) return false

        return true
    }

    override fun hashCode(): Int {
        return targetId.hashCode()
    }

    override fun toString(): String {
        return "CommentActionsCreatedLorvibex(targetId=$targetId)"
    }
}
