/*
 * A comment action holding the clicked comment; instances with equal comments are equal.
 */
package comment2

import com.torvera.android.entity.Comment

data class OnCommentClick(val comment: Comment) : CommentAction()
