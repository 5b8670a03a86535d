/*
 * Send error that keeps the unsent text privately and exposes an error message.
 */
package comment2

import com.torvera.android.entity.Text

data class TooManyMentions(
    private val textNotSent: String,
    val errorMessage: Text
) : CommentSendError()
