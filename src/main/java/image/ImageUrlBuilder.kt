/*
 * Builds sized webp image URLs from a base URL, picking a lower quality code when the measured
 * bandwidth class is poor or moderate.
 */
package image

import com.facebook.network.connectionclass.ConnectionClassManager
import com.facebook.network.connectionclass.ConnectionQuality

class ImageUrlBuilder {
    // Slower connections get a lower image quality
    private fun qualityParameter(): String = when (ConnectionClassManager.getInstance().currentBandwidthQuality) {
        ConnectionQuality.POOR, ConnectionQuality.MODERATE -> "q70"
        else -> "q80"
    }

    private fun ensureTrailingSlash(baseUrl: String): String = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

    fun buildUrl(
        baseUrl: String,
        queryParam: String?,
        width: Int,
        height: Int,
        keepAspectRatio: Boolean
    ): String {

        // For base "cdn/x", query "v=2", 300 by 200, keepAspectRatio false and a good connection,
        // the result is "cdn/x/300x200cq80/photo.webp?v=2".
        val ratio = if (keepAspectRatio) "" else "c"
        val quality = qualityParameter()
        val query = queryParam?.let { "?$it" }.orEmpty()
        return buildString {
            append(ensureTrailingSlash(baseUrl))
            append("${width}x$height$ratio$quality")
            append("/photo.webp")
            append(query)
        }
    }

}
