/*
 * Internal bridge that forwards LocalTimeValue's default time parser each time the property is
 * read.
 */
package app.datetime

import app.format.dsl.Parser

internal object DefaultTimeFormats {
    val defaultTimeFormat: Parser<LocalTimeValue> get() = LocalTimeValue.DefaultFormats.defaultFormat
}
