/*
 * Wraps a literal string. Equality and hash come solely from the text, so two instances holding
 * the same characters are interchangeable.
 */
package com.torvera.android.entity

internal class TextString(val text: String) : Text() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextString) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "TextString(text=$text)"
    }
}
