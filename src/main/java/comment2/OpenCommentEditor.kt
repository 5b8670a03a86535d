/*
 * A comment effect holding the comment to open in its editor.
 */
package comment2

import com.torvera.android.entity.Comment

data class OpenCommentEditor(val comment: Comment) : CommentEffect()
