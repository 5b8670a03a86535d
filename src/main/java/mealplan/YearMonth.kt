/*
 * Formats a date as its year and month joined by a hyphen, dropping the day.
 */
package mealplan

import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

internal fun LocalDate.formatYearMonth(): String =
    toJavaLocalDate().format(DateTimeFormatter.ofPattern("yyyy-MM", Locale.US))
