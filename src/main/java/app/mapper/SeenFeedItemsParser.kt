/*
 * Parses a JSON string of seen feed items with Moshi.
 */
package app.mapper

import com.torvera.android.openapi.data.SeenFeedItemsDTO
import com.squareup.moshi.Moshi
import java.io.IOException

class SeenFeedItemsParser(private val moshi: Moshi) {
    @Throws(IOException::class)
    fun parseSeenFeedItems(json: String): SeenFeedItemsDTO {
        // A JSON null literal yields an empty SeenFeedItemsDTO, and malformed input surfaces as an
        // IOException.
        return moshi.adapter(SeenFeedItemsDTO::class.java).fromJson(json) ?: SeenFeedItemsDTO(emptyList())
    }
}
