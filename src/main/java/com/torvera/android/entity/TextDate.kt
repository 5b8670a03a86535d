/*
 * Pairs a date-time with the format it should be shown in. Equality and hashing combine both
 * fields, so the same date in a different TextDateFormat is a distinct value.
 */
package com.torvera.android.entity

import org.joda.time.DateTime

internal class TextDate(val dateTime: DateTime, val format: TextDateFormat) : Text() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextDate) return false

        if (dateTime != other.dateTime) return false
        if (format != other.format) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dateTime.hashCode()
        result = 31 * result + format.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextDate(dateTime=$dateTime, format=$format)"
    }
}
