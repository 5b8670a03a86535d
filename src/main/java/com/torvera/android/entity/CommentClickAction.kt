/*
 * Turns a server click action into ROOT, REPLY or UNKNOWN, and maps each to a CommentTarget type.
 */
package com.torvera.android.entity

enum class CommentClickAction {
    ROOT, REPLY, UNKNOWN;

    companion object {
        fun parse(action: String?): CommentClickAction {
            return try {
                if (action.isNullOrBlank()) {
                    UNKNOWN
                } else {
                    // Matching ignores case, so "reply" gives REPLY. Surrounding spaces are not
                    // trimmed, so "root " throws and ends up as UNKNOWN.
                    valueOf(action.uppercase())
                }
            } catch (ex: IllegalArgumentException) {
                UNKNOWN
            }
        }
    }

    fun toCommentTargetType(): CommentTarget.Type {
        return when (this) {
            ROOT -> CommentTarget.Type.ROOT_COMMENT
            REPLY -> CommentTarget.Type.COMMENT_REPLY
            else -> CommentTarget.Type.UNKNOWN
        }
    }
}
