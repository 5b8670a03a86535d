package dates

import android.content.Context
import android.text.format.DateUtils
import org.joda.time.DateTime

/**
 * Formats a date for display with the platform's DateUtils and the given DateUtils flags.
 */
object TimeFormatter {
    fun formatDateTime(context: Context, dateTime: DateTime, flags: Int): CharSequence =
        DateUtils.formatDateTime(context, dateTime.millis, flags)

    /** The time span from now, e.g. "5 min. ago". */
    fun formatRelativeTimeSpan(context: Context, dateTime: DateTime, flags: Int): CharSequence =
        DateUtils.getRelativeTimeSpanString(dateTime.millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, flags)
}
