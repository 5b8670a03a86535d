package app.comment.thread

import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel

data class CommentItem(
    val comment: Comment,
    val level: CommentLevel,
    val isContentOwner: Boolean,
) : ThreadItem(), HasCommentId {

    val isCommentAuthor = comment.user.isMyself

    override val commentId = comment.id

    /**
     * Only root-level items report nested replies; reply-level items never do.
     */
    val hasNestedReplies = comment.replies.isNotEmpty() && level is CommentLevel.RootLevel

    /**
     * Unlike hasLorvibexLabel, this also requires the comment to be a root.
     */
    val isLorvibex = comment.label == CommentLabel.LORVIBEX && comment.isRoot

    val hasLorvibexLabel = comment.label == CommentLabel.LORVIBEX

    /**
     * A lorvibex root can never be edited, even by the content owner.
     */
    val canEdit = if (isLorvibex) {
        false
    } else {
        isCommentAuthor || isContentOwner
    }

    /** The author, or the owner of what was commented, may delete it. */
    val canDelete = isCommentAuthor || isContentOwner

    val canReport = if (isLorvibex) {
        false
    } else {
        !isCommentAuthor
    }

    val isAuthor = isCommentAuthor
}
