/*
 * Button flags for the editor's done, save and audio buttons. Only save has a separate Hidden
 * state.
 */
package zm

/** The view-based editor's buttons. */
sealed class DoneButtonState {
    data class Visible(val isEnabled: Boolean) : DoneButtonState()
}

sealed class SaveButtonState {
    data class Visible(val isEnabled: Boolean) : SaveButtonState()
    object Hidden : SaveButtonState()
}

sealed class AudioButtonState {
    data class Visible(val isVisible: Boolean) : AudioButtonState()
}
