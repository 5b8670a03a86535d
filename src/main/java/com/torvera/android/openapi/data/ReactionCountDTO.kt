/*
 * Describes a reaction count for one reactable item: a fixed type tag, an optional emoji, the
 * count and the target's id and resource type.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionCountDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "emoji")
    val emoji: String?,
    @Json(name = "count")
    val count: Int,
    @Json(name = "reactable_id")
    val reactableId: Long,
    @Json(name = "reactable_type")
    val reactableType: ReactionResourceTypeDTO,
) {
    @JsonClass(generateAdapter = false)
    enum class Type(
        private val value: String,
    ) {
        @Json(name = "reaction_count")
        REACTION_COUNT("reaction_count"),
    }
}
