/*
 * Lists the UI inputs: send with feedback text, dismiss, and screen viewed.
 */
package app.feedback.ui

sealed class FeedbackEvent {
    data class SendClicked(val feedback: String) : FeedbackEvent()
    object DismissClicked : FeedbackEvent()
    object ScreenViewed : FeedbackEvent()
}
