/*
 * Pairs a feedback message with one of three kinds, each carrying its own lowercase string value.
 */
package com.torvera.android.entity.service

data class ServiceFeedback(val message: String, val kind: Kind) {

    enum class Kind(private val value: String) {

        BUG_REPORT("bug_report"),
        FEEDBACK_ON_CONTENT("feedback_on_content"),
        FEEDBACK_ON_SERVICE("feedback_on_service");

    }

}
