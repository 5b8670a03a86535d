/*
 * Feedback screen states. Idle and send error carry the Japan-region flag, but loading carries
 * nothing.
 */
package feedback.state

sealed class FeedbackUiState {
    data class Idle(val isJapanRegion: Boolean) : FeedbackUiState()
    data object Loading : FeedbackUiState()
    data class ErrorDuringSend(val isJapanRegion: Boolean) : FeedbackUiState()
}
