package time

import clock.TimeProvider
import org.joda.time.DateTime

/**
 * The times that every log event carries (app.analytics.LogEventEnricher).
 */
object TimeStamps {
    /** Seconds since the epoch, e.g. 1714555800.25. */
    fun currentTimestamp(): Double = TimeProvider.currentTimeSeconds()

    /** The device's local date and time with its offset, e.g. 2024-05-01T18:30:00.250+09:00. */
    fun localEventTime(): String = DateTime.now().toString()
}
