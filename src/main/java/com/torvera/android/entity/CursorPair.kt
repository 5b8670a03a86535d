package com.torvera.android.entity

/**
 * Either side may be null, and two nulls count as equal.
 */
class CursorPair(val before: Cursor.Before?, val after: Cursor.After?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CursorPair) return false

        if (before != other.before) return false
        if (after != other.after) return false

        return true
    }

    override fun hashCode(): Int {
        var result = before?.hashCode() ?: 0
        result = 31 * result + (after?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CursorPair(before=$before, after=$after)"
    }

    /**
     * Wraps each non-null string, so of(null, "abc") gives before = null and after = After("abc").
     */
    companion object {
        /**
         * Convenience function
         *
         * @param before String cursor to set as 'before' value, or null.
         * @param after String cursor to set as 'after' value, or null.
         * @return A CursorPair with the specified values
         */
        fun of(before: String?, after: String?) =
            CursorPair(
                before?.let { Cursor.Before(it) },
                after?.let { Cursor.After(it) }
            )
    }
}
