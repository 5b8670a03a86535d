package commentssection

/**
 * Takes the comments section's view events (TipsViewModel, the recipe view).
 */
interface CommentsSectionViewEventHandler {
    fun onViewEvent(viewEvent: ViewEvent)
}
