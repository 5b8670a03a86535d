/*
 * A comment effect holding the comment to show as flagged.
 */
package comment2

import com.torvera.android.entity.Comment

data class ShowCommentFlagged(val comment: Comment) : CommentEffect()
