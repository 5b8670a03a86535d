/*
 * Send error that privately keeps the text that was not sent.
 */
package comment2

data class UnsuccessfulSend(private val textNotSent: String) : CommentSendError()
