/*
 * Extension functions turn a nullable Joda DateTime into display text and test how recent it is.
 * Each formatter returns an empty string when the receiver or the Context is null, so the result
 * can go straight into a text view. formatRecentRelativeTime chains isOlderThanThirtyDays into
 * formatRelativeTimeShort.
 */
package app.datetime2

import android.content.Context
import android.text.format.DateUtils
import datetime.JodaDateUtils
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat

/**
 * Uses Joda's medium date-time style, and a null receiver gives an empty string.
 */
fun DateTime?.formatDateTime2(): CharSequence = this?.let {
    DateTimeFormat.mediumDateTime().print(it)
} ?: ""

fun DateTime?.formatDateTimeWithFlags(context: Context?): CharSequence {
    return if (context != null && this != null) {
        JodaDateUtils.formatDateTime(context, this, DateUtils.FORMAT_ABBREV_ALL)
    } else {
        "";
    }
}

fun DateTime?.formatRelativeTime(
    context: Context?
): CharSequence {
    return if (context != null && this != null) {
        JodaDateUtils.getRelativeTimeSpanString(context, this)
    } else {
        "";
    }
}

fun DateTime?.formatRelativeTimeShort(
    context: Context?
): CharSequence {
    return if (context != null && this != null) {
        JodaDateUtils.getRelativeTimeSpanString(context, this, DateUtils.FORMAT_ABBREV_RELATIVE)
    } else {
        "";
    }
}

/**
 * Null when the receiver is null or isOlderThanThirtyDays is true; otherwise the abbreviated
 * relative text.
 */
fun DateTime?.formatRecentRelativeTime(
    context: Context?
): String? = this
    ?.takeUnless { it.isOlderThanThirtyDays() }
    ?.formatRelativeTimeShort(context)
    ?.toString()

/**
 * Compares the calendar date in this DateTime's own zone with today's date in the default zone.
 */
fun DateTime.isToday(): Boolean {
    return toLocalDate() == DateTime.now().toLocalDate()
}

/**
 * The clock is read twice. The window is the 24 hours before now, open at both ends, so future
 * times return false.
 */
fun DateTime.isWithinOneDay(): Boolean {
    return isBefore(DateTime.now()) && isAfter(DateTime.now().minusDays(1))
}

fun DateTime.isOlderThanThirtyDays(): Boolean {
    // The cutoff is now minus 30 days. A time exactly at the cutoff also counts as older.
    val today = DateTime(DateTime.now()).minus(Period.days(30))
    return isBefore(today) || isEqual(today)
}
