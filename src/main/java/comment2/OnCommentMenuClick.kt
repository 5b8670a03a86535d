package comment2

import com.torvera.android.entity.Comment
import app.comment.thread.CommentActionType

/**
 * Action pairing a comment with the chosen CommentActionType and its list position.
 */
data class OnCommentMenuClick(val comment: Comment, val item: CommentActionType, val itemPosition: Int) :
    CommentAction()
