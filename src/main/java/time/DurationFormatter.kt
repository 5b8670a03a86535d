package time

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A countdown's time left as hours, minutes and seconds ("23:59:07"); a negative time shows as zero.
 */
object DurationFormatter {
    fun format(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
