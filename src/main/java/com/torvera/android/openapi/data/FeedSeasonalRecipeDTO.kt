/*
 * Immutable model of one seasonal recipe feed entry, mapping snake_case JSON keys to Kotlin
 * properties. Nullable properties may be absent or null in JSON; all others are required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look up FeedSeasonalRecipeDTOJsonAdapter for this class by
 * its name.
 */
@JsonClass(generateAdapter = true)
data class FeedSeasonalRecipeDTO(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "type")
    override val type: String,
    @Json(name = "title")
    val title: String?,
    @Json(name = "user_id")
    val userId: Int,
    @Json(name = "image_vertical_offset")
    val imageVerticalOffset: Float?,
    @Json(name = "image_horizontal_offset")
    val imageHorizontalOffset: Float?,
    @Json(name = "image")
    val image: ImageDTO?,
    @Json(name = "published_at")
    val publishedAt: String?,
    @Json(name = "user_name")
    val userName: String?,
    @Json(name = "reaction_counts")
    val reactionCounts: List<ReactionCountDTO>,
    @Json(name = "user")
    val user: UserThumbnailDTO,
) : FeedItemExtraDTO
