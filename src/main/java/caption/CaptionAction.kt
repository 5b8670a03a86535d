package caption

/** What the caption screen does once. */
sealed interface CaptionAction {
    data object NavigateBack : CaptionAction
    data object ShowError : CaptionAction
    /** Back with a changed caption: ask before dropping it. */
    data object ShowDiscardDialog : CaptionAction
    /** The caption is being saved: the field lets go and submit waits. */
    data object ClearCaption : CaptionAction
}
