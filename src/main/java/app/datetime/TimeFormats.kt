/*
 * Public entry point that returns the default time parser through DefaultTimeFormats on every
 * access.
 */
package app.datetime

import app.format.dsl.Parser

object TimeFormats {
    val defaultTimeFormat: Parser<LocalTimeValue> get() = DefaultTimeFormats.defaultTimeFormat
}
