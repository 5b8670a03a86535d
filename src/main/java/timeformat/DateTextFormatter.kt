package timeformat

import android.content.Context
import android.text.format.DateUtils
import org.joda.time.DateTime

/**
 * Formats a point in time as the date (and year, when it is another year) in the device's locale.
 */
object DateTextFormatter {
    fun format(dateTime: DateTime, context: Context): String =
        DateUtils.formatDateTime(context, dateTime.millis, DateUtils.FORMAT_SHOW_DATE)
}
