/*
 * A comment action holding the comment whose text was copied.
 */
package comment2

import com.torvera.android.entity.Comment

data class OnCommentTextCopied(val comment: Comment) : CommentAction()
