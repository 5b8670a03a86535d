/*
 * Turns an Android Uri into a DeepLink through its string form. Blank strings give null, and
 * malformed ones are reported to the logger and also give null.
 */
package app.gateway

import android.net.Uri
import app.crash.report.MessageErrorListener
import com.torvera.android.entity.DeepLink
import java.net.URI
import java.net.URISyntaxException

class DeepLinkParser(
    private val logger: MessageErrorListener,
) {

    private fun parseUriString(uriString: String): DeepLink? {
        return try {
            // takeIf stops a blank string before URI parsing, so it yields null without being
            // logged.
            uriString.takeIf { it.isNotBlank() }?.let { DeepLink(URI(it)) }
        } catch (exception: URISyntaxException) {
            logger.onError(exception)
            null
        }
    }

    fun parse(uri: Uri): DeepLink? =
        parseUriString(
            uriString = uri.toString()
        )
}
