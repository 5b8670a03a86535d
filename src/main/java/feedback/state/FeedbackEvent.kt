/*
 * Models feedback screen events. Sending carries the entered text and its chosen category.
 */
package feedback.state

sealed class FeedbackEvent {
    data class SendClicked(val feedback: String, val feedbackItem: FeedbackItem) : FeedbackEvent() {
        /**
         * Each category holds a snake_case string that only the enum can read.
         */
        enum class FeedbackItem(private val item: String) {
            FEEDBACK_ON_SERVICE("feedback_on_service"),
            BUG_REPORT("bug_report"),
            FEEDBACK_ON_CONTENT("feedback_on_content"),
        }
    }
}
