package caption

/** What the user does on a cookbook entry's caption screen. */
sealed interface CaptionViewEvent {
    data class CaptionChanged(val caption: String?) : CaptionViewEvent
    data object Submit : CaptionViewEvent
    data object BackPressed : CaptionViewEvent
    data object NavigateBack : CaptionViewEvent
    /** The discard dialog is confirmed: the changes are dropped. */
    data object Discard : CaptionViewEvent
}
