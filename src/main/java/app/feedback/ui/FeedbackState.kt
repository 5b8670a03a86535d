/*
 * Four fixed feedback statuses: idle, sending, sent, and failed.
 */
package app.feedback.ui

sealed class FeedbackState {
    object Idle : FeedbackState()
    object Sending : FeedbackState()
    object Sent : FeedbackState()
    object Failed : FeedbackState()
}
