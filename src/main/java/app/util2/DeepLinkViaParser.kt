package app.util2

import app.media.UriUtils
import com.torvera.android.entity.DeepLink

class DeepLinkViaParser {

    fun extractViaParameter(deepLink: DeepLink): String? {
        val viaParamValue = UriUtils.parseQueryParam(deepLink.uri.toString(), "via")
        // Maps an empty value to null, so callers check a single case.
        return viaParamValue.ifEmpty { null }
    }

    companion object DeepLinkViaParserFactory
}
