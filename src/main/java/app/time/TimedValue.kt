/*
 * Pairs a value with a Duration; equality, hashing and the string form all use both fields, so
 * equal values with different durations are unequal.
 */
package app.time

import kotlin.time.Duration

public class TimedValue<out T>(public val value: T, public val duration: Duration) {
    override fun equals(other: Any?): Boolean = other is TimedValue<*> && value == other.value && duration == other.duration

    override fun hashCode(): Int {
        // A null value contributes 0 before the 31 multiplier step.
        var result = value?.hashCode() ?: 0
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String = "TimedValue(value=$value, duration=$duration)"
}
