package comment2

import com.torvera.android.entity.Comment
import app.comment.thread.CommentLevel

/**
 * Reply action carrying the target comment and the CommentLevel for the reply.
 */
data class OnCommentReplyClick(val comment: Comment, val replyLevel: CommentLevel) : CommentAction()
