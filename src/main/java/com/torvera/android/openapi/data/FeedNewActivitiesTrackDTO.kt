/*
 * Holds an optional feed item id and item types string, both null by default, under snake_case
 * JSON keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedNewActivitiesTrackDTO(
    @Json(name = "feed_item_id")
    val feedItemId: String? = null,
    @Json(name = "feed_item_types")
    val feedItemTypes: String? = null
)
