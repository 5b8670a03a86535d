/*
 * A comment action holding the comment the user chose to report.
 */
package comment2

import com.torvera.android.entity.Comment

data class ReportCommentClick(val comment: Comment) : CommentAction()
