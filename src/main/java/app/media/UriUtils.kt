/*
 * Extension helpers that read query parameters, look up a URI's MIME type and convert between
 * android.net.Uri and java.net.URI. The UriUtils object exposes the two conversions as plain
 * functions.
 */
package app.media

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Returns an empty string both when the text isn't an http(s) URL and when the parameter is
 * absent, so callers can't tell those cases apart.
 */
fun String.parseQueryParam(name: String): String =
    toHttpUrlOrNull()?.queryParameter(name).orEmpty()

@Throws(UnsupportedEncodingException::class)
fun URI.getRawQueryParam(name: String): String? {
    // Reads the raw, still percent-encoded query and decodes only the matched value, so an encoded
    // "&" or "=" inside a value can't split it.
    val query = this.rawQuery ?: return null
    for (param in query.split("&")) {
        // The limit of 2 keeps later "=" signs in the value. For example, "x=a=b" gives key "x"
        // and value "a=b".
        val pair = param.split("=", limit = 2)
        // The key is compared undecoded, and the first match wins. For example, "?a=1&a=2" with
        // name "a" returns "1".
        val key = pair[0]
        if (key == name) {
            return if (pair.size > 1) {
                // Note: This URLDecoder usage might throw Exception
                URLDecoder.decode(pair[1], StandardCharsets.UTF_8.name())
            } else {
                // Key without Parameter: -> ?parameterA&parameterB
                URLDecoder.decode("", StandardCharsets.UTF_8.name())
            }
        }
    }
    return null
}

fun Uri.getMimeType(context: Context): String? {
    // content: URIs ask the content resolver. Any other scheme, or none, is guessed from the file
    // extension in the URI string.
    return when (scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            context.contentResolver.getType(this)
        }
        else -> {
            val extension = MimeTypeMap.getFileExtensionFromUrl(this.toString())
            val mimeTypeMap = MimeTypeMap.getSingleton()
            // Lowercasing with Locale.ROOT lets "JPG" match "jpg" whatever the device locale is.
            mimeTypeMap.getMimeTypeFromExtension(extension!!.lowercase(Locale.ROOT))
        }
    }
}

fun Uri.toJavaUri(): URI? {
    return try {
        return this.toString().let {
            // A blank string returns null without building a URI. A malformed string also ends as
            // null through the URISyntaxException catch.
            if (it.isBlank()) return null
            URI(this.toString())
        }
    } catch (e: URISyntaxException) {
        null
    }
}

fun URI.toAndroidUri(): Uri {
    return Uri.parse(this.toString())
}

/** The helpers above under the object name their callers call them by (`UriUtils.toJavaUri(uri)`, `UriUtils::toAndroidUri`). */
object UriUtils {
    fun toJavaUri(uri: Uri): URI? = uri.toJavaUri()

    fun toAndroidUri(uri: URI): Uri = uri.toAndroidUri()
}
