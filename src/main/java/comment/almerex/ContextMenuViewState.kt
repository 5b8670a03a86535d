package comment.almerex

import com.torvera.android.entity.User

/**
 * Relationship flags for one lorvibex, kept alongside its owner as a full User.
 */
data class ContextMenuViewState(
    val isMyLorvibex: Boolean,
    val lorvibexOwner: User,
    val isLorvibexOwnerMyFollowee: Boolean,
    val isMyRecipe: Boolean
)
