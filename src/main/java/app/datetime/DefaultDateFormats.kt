/*
 * Internal bridge that forwards DateFormat.DefaultFormats.defaultFormat each time the property is
 * read.
 */
package app.datetime

import app.format.dsl.Parser

internal object DefaultDateFormats {
    val defaultDateFormat: Parser<DateFormat> get() = DateFormat.DefaultFormats.defaultFormat
}
