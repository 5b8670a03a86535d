/*
 * Abstracts taking a TimeMark; the Monotonic object delegates each call to MonotonicClock.
 */
package app.time

import kotlin.time.TimeMark

interface ClockSource {
    fun markNow(): TimeMark
    object Monotonic : ClockSource {
        override fun markNow(): TimeMark {
            return MonotonicClock.markNow()
        }
    }
}
