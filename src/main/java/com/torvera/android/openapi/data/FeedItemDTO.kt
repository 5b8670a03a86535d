/*
 * Models one feed entry decoded by Moshi, mapping snake_case keys to camelCase properties, nesting
 * the context and activity DTOs, and keeping occurredAt as an unparsed string.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FeedItemDTO(
    @Json(name = "type")
    public val type: Type,
    @Json(name = "id")
    public val id: String,
    @Json(name = "feed_item_type")
    public val feedItemType: FeedItemTypeDTO,
    @Json(name = "occurred_at")
    public val occurredAt: String,
    @Json(name = "context")
    public val context: FeedItemContextDTO,
    @Json(name = "total_activity_count")
    public val totalActivityCount: Int,
    @Json(name = "activities")
    public val activities: List<FeedActivityDTO>,
) {
    @JsonClass(generateAdapter = false)
    public enum class Type(
        public val value: String,
    ) {
        @Json(name = "feeds/feed_item")
        FEEDS_SLASH_FEED_ITEM("feeds/feed_item"),
    }
}
