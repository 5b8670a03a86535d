/*
 * Reads the "via" query parameter from a deep link's URI and returns null when it is absent or
 * empty.
 */
package app.util2

import android.net.Uri
import com.torvera.android.entity.DeepLink

class DeepLinkViaParser {

    fun extractViaParameter(deepLink: DeepLink): String? {
        val viaParamValue = Uri.parse(deepLink.uri.toString()).getQueryParameter("via").orEmpty()
        return viaParamValue.ifEmpty { null }
    }

    companion object DeepLinkViaParserFactory
}
