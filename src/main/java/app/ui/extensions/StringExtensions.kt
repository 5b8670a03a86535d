/*
 * Returns the first run of digits or punctuation in a string, or the whole string if none.
 */
package app.ui.extensions

fun String.findDigitsOrPunctuation(): String {
    val match = Regex("""[\p{Digit}\p{Punct}]+""").find(this)
    return match?.value ?: this
}
