/*
 * Converts between a plain Boolean and this two-state enum in both directions.
 */
package com.torvera.android.entity.bookmark

enum class IsBookmarked(val value: Boolean) {
    BOOKMARKED(true),
    UNBOOKMARKED(false);

    companion object {
        fun fromBoolean(bookmarked: Boolean) = if (bookmarked) BOOKMARKED else UNBOOKMARKED
    }
}
