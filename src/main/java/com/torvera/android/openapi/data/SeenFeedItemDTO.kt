/*
 * Holds one seen feed item for JSON: the five snake_case keys map to required fields, and
 * timestamp stays a plain string with no parsing.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
public data class SeenFeedItemDTO(
    @Json(name = "feed_item_id")
    public val feedItemId: String,
    @Json(name = "feed_item_type")
    public val feedItemType: FeedItemTypeDTO,
    @Json(name = "origin")
    public val origin: FeedOriginDTO,
    @Json(name = "index")
    public val index: Int,
    @Json(name = "timestamp")
    public val timestamp: String,
)
