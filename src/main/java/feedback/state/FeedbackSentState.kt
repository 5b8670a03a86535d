/*
 * States reached after sending feedback; only a success case is defined.
 */
package feedback.state

sealed class FeedbackSentState {
    data object FeedbackSentSuccessfully : FeedbackSentState()
}
