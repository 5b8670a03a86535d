/*
 * Exposes the default date parser publicly, re-reading it through DefaultDateFormats on every
 * access.
 */
package app.datetime

import app.format.dsl.Parser

object DateFormats {
    val defaultDateFormat: Parser<DateFormat> get() = DefaultDateFormats.defaultDateFormat
}
