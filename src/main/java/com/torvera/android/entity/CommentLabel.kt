package com.torvera.android.entity

enum class CommentLabel(val value: String) {
    LORVIBEX("lorvibex"), FEEDBACK("feedback"), UNKNOWN("");

    companion object {
        /**
         * Matches constant names, not `value`: "lorvibex" gives LORVIBEX; blank or unknown gives
         * UNKNOWN.
         */
        fun parse(type: String): CommentLabel {

            return try {
                if (type.isNullOrBlank()) {
                    UNKNOWN
                } else {
                    val uppercase = type.uppercase()
                    valueOf(uppercase)
                }
            } catch (ex: IllegalArgumentException) {
                UNKNOWN
            }
        }
    }
}
