/*
 * Report event for a lorvibex, compared, hashed and printed through lorvibexId alone.
 */
package app.actions

import com.torvera.android.entity.ids.LorvibexId

/**
 * Passes a null targetId to the base; identity lives in lorvibexId instead.
 */
class CommentActionsLorvibexReported(
    val lorvibexId: LorvibexId
) : CommentAction(targetId = null) {
    /**
     * Two reports match exactly when their lorvibexId values are equal; an event of any other
     * CommentAction subtype never matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentActionsLorvibexReported) return false

        if (lorvibexId != other.lorvibexId) return false

        return true
    }

    override fun hashCode(): Int {
        return lorvibexId.hashCode()
    }

    override fun toString(): String {
        return "CommentActionsLorvibexReported(lorvibexId=$lorvibexId)"
    }
}
