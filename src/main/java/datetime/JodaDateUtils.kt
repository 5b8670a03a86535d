package datetime

import android.content.Context
import android.text.format.DateUtils
import org.joda.time.DateTime

/**
 * Android's date formatting for Joda date-times: the date with the given flags, and the time span
 * from now ("3 days ago").
 */
object JodaDateUtils {
    fun formatDateTime(context: Context, dateTime: DateTime, flags: Int): String =
        DateUtils.formatDateTime(context, dateTime.millis, flags)

    fun getRelativeTimeSpanString(context: Context, dateTime: DateTime, flags: Int = DateUtils.FORMAT_ABBREV_RELATIVE): CharSequence =
        DateUtils.getRelativeTimeSpanString(dateTime.millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, flags)
}
