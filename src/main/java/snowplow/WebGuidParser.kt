package snowplow

import android.net.Uri

/**
 * Reads the web guid that a link from the website carries in its `web_guid` query parameter; null when
 * the url has none or cannot be parsed.
 */
object WebGuidParser {
    fun parse(url: String): String? = runCatching { Uri.parse(url).getQueryParameter("web_guid") }.getOrNull()
}
