/*
 * Wraps the list of seen feed items sent under the single key seen_feed_items.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
public data class SeenFeedItemsDTO(
    @Json(name = "seen_feed_items")
    public val seenFeedItems: List<SeenFeedItemDTO>,
)
