/*
 * Adds a shorthand on Locale that returns its BCP 47 language tag.
 */
package app.locale

import java.util.Locale

fun Locale.asLanguageTag(): String =
    toLanguageTag()
