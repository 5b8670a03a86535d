/*
 * Kinds of commentable item, with a lenient parser from text.
 */
package com.torvera.android.entity

enum class CommentableModelType {
    RECIPE, TIP, LORVIBEX, UNKNOWN;

    companion object {
        /**
         * Case-insensitive, so "tip" gives TIP; blank or unknown names return UNKNOWN rather than
         * throwing.
         */
        fun parse(type: String): CommentableModelType {
            return try {
                if (type.isNotBlank()) {
                    CommentableModelType.valueOf(type.uppercase())
                } else {
                    UNKNOWN
                }
            } catch (ex: IllegalArgumentException) {
                UNKNOWN
            }
        }
    }
}
