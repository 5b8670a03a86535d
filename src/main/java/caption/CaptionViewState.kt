package caption

/** The caption the screen's field shows. */
sealed interface CaptionViewState {
    data class CaptionText(val value: String) : CaptionViewState
}
