/*
 * Takes time marks from the source that Platform.clockSource() returns, obtained once when the
 * object initializes.
 */
package app.time

import kotlin.time.TimeMark
import platform.Platform

internal object MonotonicClock {
    private val source: ClockSource = Platform.clockSource()

    fun markNow(): TimeMark = source.markNow()

}
