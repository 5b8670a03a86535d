/*
 * Exposes the feedback screen's string resource ids as Int fields on one object. The values are
 * ids and must be resolved through a context before display.
 */
package feedback.res

import com.sellevik.android.recipe.search.restoftheworld.R

/** The string resources the feedback screen names through this holder. */
object FeedbackStrings {
    // the form
    val send_feedback_description: Int = R.string.send_feedback_description
    /**
     * Each of the three feedback options has a label here and a matching input string below.
     */
    val send_feedback_option_service: Int = R.string.send_feedback_option_service
    val send_feedback_option_bug: Int = R.string.send_feedback_option_bug
    val send_feedback_option_content: Int = R.string.send_feedback_option_content
    val send_feedback_option_service_input: Int = R.string.send_feedback_option_service_input
    val send_feedback_option_bug_input: Int = R.string.send_feedback_option_bug_input
    val send_feedback_option_content_input: Int = R.string.send_feedback_option_content_input
    val send_feedback_support_request_link: Int = R.string.send_feedback_support_request_link
    val send_feedback_loading: Int = R.string.send_feedback_loading

    // the confirmation after a sent feedback, with its help-centre link
    val titleId: Int = R.string.send_feedback_sent_title
    val messageId: Int = R.string.send_feedback_sent_message
    val positiveButtonId: Int = R.string.send_feedback_help_center
    val negativeButtonId: Int = R.string.send_feedback_close
    /**
     * This one is also a string id: the help-centre address is the text it resolves to, not the
     * Int itself.
     */
    val helpCenterUrl: Int = R.string.send_feedback_help_center_url
}
