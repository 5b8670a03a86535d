package com.torvera.android.entity

/**
 * Display count model for UI consumption.
 *
 * @param value the count value we want to display.
 * @param text the count text representation we want to display.
 */
class DisplayCount(
    val value: Int,
    val text: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayCount) return false

        if (value != other.value) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "DisplayCount(value=$value, text=$text)"
    }

    companion object {
        /**
         * text is the plain decimal string with no grouping or abbreviation, so of(1500) has text
         * "1500".
         */
        fun of(value: Int): DisplayCount {
            return DisplayCount(value, value.toString())
        }
    }
}
