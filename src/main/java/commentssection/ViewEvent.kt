package commentssection

/**
 * What the comments section of a recipe or tip page sends to its screen's view model: the
 * write-a-comment field and the "view all comments" link.
 */
sealed class ViewEvent {
    object WriteCommentClicked : ViewEvent()
    object ViewCommentsClicked : ViewEvent()
}
