/*
 * Lists inbox actions and maps raw strings onto them.
 */
package com.torvera.android.entity.inbox

enum class InboxItemAction {
    CREATE_LORVIBEX_COMMENT,
    CREATE_FEEDBACK_COMMENT,
    REPLY_TO_FEEDBACK_COMMENT,
    REPLY_TO_LORVIBEX_COMMENT,
    TIP_REACTION,
    UNKNOWN;

    companion object {
        fun parse(action: String?): InboxItemAction {
            return try {
                // Matching ignores case via uppercase, and null, blank or unmatched input such as
                // "like" yields UNKNOWN instead of throwing.
                if (action.isNullOrBlank()) UNKNOWN
                else InboxItemAction.valueOf(action.uppercase())
            } catch (e: IllegalArgumentException) {
                UNKNOWN
            }
        }
    }
}
