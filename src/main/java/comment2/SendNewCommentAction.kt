/*
 * Comment action with the text to send and an optional logging context.
 */
package comment2

import com.torvera.android.entity.LoggingContext

data class SendNewCommentAction(
    val commentText: String,
    val loggingContext: LoggingContext?
) : CommentAction()
