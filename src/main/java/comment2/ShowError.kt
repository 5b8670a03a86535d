package comment2

/** A send or delete failed; the screen tells it by the error's kind. */
data class ShowError(val error: CommentSendError) : CommentEffect()
