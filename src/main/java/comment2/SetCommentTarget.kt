package comment2

import com.torvera.android.entity.CommentTarget

/** The comment a new comment answers by default. */
data class SetCommentTarget(val target: CommentTarget) : CommentAction()
