/*
 * Derives Monday-to-Sunday weeks and six-week month grids with kotlinx-datetime, using ISO day
 * numbers where Monday is 1 and Sunday 7. weeksBetween finds each date's Monday through
 * getWeekDateSet, and getWeekDatesAtOffset anchors on the current week's Sunday in the system time
 * zone and shifts from there by whole weeks.
 */
package app.calendar

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

/**
 * The result is positive when this date's week is later than the argument's. Mondays 14 epoch days
 * apart give 2, and the division is exact because both dates are Mondays.
 */
fun LocalDate.weeksBetween(date: LocalDate): Int {
    val thisWeekMonday = getWeekDateSet(this).first()
    val dateWeekMonday = getWeekDateSet(date).first()
    return ((thisWeekMonday.toEpochDays() - dateWeekMonday.toEpochDays()) / 7).toInt()
}

// Six weeks of days, starting from the Monday on or before the first day of the month
fun LocalDate.getCalendarGrid(): List<LocalDate> {
    val firstDayOfMonth = LocalDate(year, monthNumber, 1)
    // Steps back isoDayNumber minus 1 days, so a month starting on a Thursday (4) begins the grid
    // 3 days earlier. At most 6 leading days plus 31 month days fit within 42.
    return generateSequence(
        firstDayOfMonth.minus(
            firstDayOfMonth.dayOfWeek.isoDayNumber - DayOfWeek.MONDAY.isoDayNumber,
            DateTimeUnit.DAY
        )
    ) {
        it.plus(1, DateTimeUnit.DAY)
    }.take(42).toList()
}

fun LocalDate.getWeekDates(): List<LocalDate> {
    val startOfWeek = dayOfWeek.let { dayOfWeek ->
        minus(
            dayOfWeek.isoDayNumber - DayOfWeek.MONDAY.isoDayNumber,
            DateTimeUnit.DAY
        )
    }
    // Sunday is 7, so from a Friday (5) this adds 2 days.
    val endOfWeek = plus(
        (DayOfWeek.SUNDAY.isoDayNumber - dayOfWeek.isoDayNumber).toLong(),
        DateTimeUnit.DAY
    )
    return generateSequence(startOfWeek) {
        it.plus(1, DateTimeUnit.DAY)
    }.takeWhile { it <= endOfWeek }.toList()
}

fun getWeekDatesAtOffset(weekOffset: Int): List<LocalDate> {
    // Anchors on this week's Sunday; adding weekOffset times 7 days lands inside the target week,
    // so -1 yields the previous Monday-to-Sunday.
    val now: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault()).getWeekDates().last()
    return now.plus(weekOffset.toLong() * 7, DateTimeUnit.DAY).getWeekDates()
}

/**
 * Builds the same Monday-to-Sunday span as getWeekDates, but as a Set. toSet keeps the sequence
 * order, so first() is the Monday that weeksBetween relies on.
 */
fun getWeekDateSet(localDate: LocalDate): Set<LocalDate> {
    val startOfWeek = localDate.dayOfWeek.let { dayOfWeek ->
        localDate.minus(
            dayOfWeek.isoDayNumber - DayOfWeek.MONDAY.isoDayNumber,
            DateTimeUnit.DAY
        )
    }
    val endOfWeek = localDate.plus(
        (DayOfWeek.SUNDAY.isoDayNumber - localDate.dayOfWeek.isoDayNumber).toLong(),
        DateTimeUnit.DAY
    )
    val dateSet = generateSequence(startOfWeek) {
        it.plus(1, DateTimeUnit.DAY)
    }
    val filteredDateSet = dateSet.takeWhile { it <= endOfWeek }
    return filteredDateSet.toSet()
}
