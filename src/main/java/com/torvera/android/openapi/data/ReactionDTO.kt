/*
 * Models one reaction as a JSON object with snake_case keys, each mapped to a Kotlin property
 * through its @Json name. Every property is non-null, and ReactionDTOJsonAdapter rejects keys that
 * are absent or null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: Long,
    @Json(name = "emoji")
    val emoji: String,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "user")
    val user: UserThumbnailDTO,
    @Json(name = "reactable_id")
    val reactableId: Long,
    @Json(name = "reactable_type")
    val reactableType: ReactionResourceTypeDTO,
) {
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String?) {

        /**
         * The JSON string "reaction" is the only value that maps to a constant.
         */
        @Json(name = "reaction")
        REACTION("reaction"),
    }
}
