package comment2

import com.torvera.android.entity.Comment

/** A comment came back edited (the edit screen's result). */
data class UpdateComment(val comment: Comment) : CommentAction()
