/*
 * String helpers for percent-encoding, Unicode normalization and turning a two-letter code into a
 * pair of shifted code points.
 */
package app.text

import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.Normalizer
import java.util.Locale

/**
 * Null or empty input gives an empty string; Uri.encode escapes a space as %20.
 */
fun String?.uriEncode(): String {
    return if (isNullOrEmpty()) ""
    else try {
        Uri.encode(this)
    } catch (e: UnsupportedEncodingException) {
        ""
    }
}

/**
 * Form encoding in UTF-8, so a space becomes +, unlike uriEncode.
 */
fun String?.urlEncode(): String {
    return if (isNullOrEmpty()) ""
    else try {
        URLEncoder.encode(this, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        ""
    }
}

fun String.normalizeNfkc(): String = Normalizer.normalize(this, Normalizer.Form.NFKC)

/**
 * Returns the input unless it is exactly two letters; each letter, uppercased, is shifted up
 * 127397 code points, so 'u' becomes 85 + 127397 = 127482.
 */
fun String.toFlagEmoji(): String {
    if (length != 2) return this

    val formatted = uppercase(Locale.ROOT)
    val letter1 = Character.codePointAt(formatted, 0)
    val letter2 = Character.codePointAt(formatted, 1)
    val letterAsciiOffset = -127397
    val codePoint1 = letter1 - letterAsciiOffset
    val codePoint2 = letter2 - letterAsciiOffset

    return if (Character.isLetter(formatted[0]) && Character.isLetter(formatted[1]))
        String(Character.toChars(codePoint1)) + String(Character.toChars(codePoint2))
    else this
}
