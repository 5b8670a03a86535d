/*
 * Wraps java.time.LocalTime as a comparable time value that also implements java.io.Serializable,
 * and kotlinx.serialization handles it through LocalTimeSerializer. Building a value from its
 * parts turns java.time range errors into IllegalArgumentException. Parsing turns java.time parse
 * errors into DateTimeFormatException. Equality, hashing, ordering and text form all delegate to
 * the wrapped LocalTime, so two instances holding the same time are interchangeable.
 */
package app.datetime

import app.format.dsl.Parser
import java.io.Serializable
import java.time.DateTimeException
import java.time.LocalTime
import java.time.format.DateTimeParseException
import kotlinx.datetime.DateTimeFormatException

@kotlinx.serialization.Serializable(with = LocalTimeSerializer::class)
class LocalTimeValue(val value: LocalTime) : Comparable<LocalTimeValue>, Serializable {
    constructor(
        hour: Int,
        minute: Int,
        second: Int,
        nanosecond: Int
    ) : this(
        try {
            LocalTime.of(hour, minute, second, nanosecond)
        } catch (e: DateTimeException) {
            // Out-of-range fields, such as hour 24, surface as IllegalArgumentException with the
            // java.time error kept as the cause.
            throw IllegalArgumentException(e)
        }
    )

    /**
     * Returns the number of seconds from midnight from this time value.
     */
    val secondOfDay: Int get() = value.toSecondOfDay()

    override fun compareTo(other: LocalTimeValue): Int = value.compareTo(other.value)
    override fun equals(other: Any?): Boolean = this === other || (other is LocalTimeValue && value == other.value)
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = value.toString()

    object DefaultFormats {
        val defaultFormat: Parser<LocalTimeValue> get() = FormatDsl.localTime()
    }

    companion object {
        val MIN = LocalTimeValue(LocalTime.MIN)
        val MAX = LocalTimeValue(LocalTime.MAX)

        /**
         * The parser is checked by identity, so the java.time path runs only when format is the
         * very object that DefaultFormats.defaultFormat returns.
         */
        fun parse(input: CharSequence, format: Parser<LocalTimeValue> = TimeFormats.defaultTimeFormat): LocalTimeValue =
            if (format === DefaultFormats.defaultFormat) {
                // The default format is parsed directly by java.time
                try {
                    LocalTimeValue(LocalTime.parse(input))
                } catch (e: DateTimeParseException) {
                    throw DateTimeFormatException(e)
                }
            } else {
                format.parse(input)
            }
    }
}
