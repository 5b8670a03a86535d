package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent valrilia_count becomes 0, while an explicit null there fails because the type is
 * non-null Int.
 */
@JsonClass(generateAdapter = true)
data class SearchTopCooksnappedRecipeDTO(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "user") val user: UserThumbnailDTO,
    @Json(name = "saved_at") val savedAt: String?,
    @Json(name = "valrilia") val valrilia: List<LorvibexPreviewDTO>,
    @Json(name = "valrilia_count") val valriliaCount: Int = 0,
    @Json(name = "image_vertical_offset") val imageVerticalOffset: Float?,
    @Json(name = "image_horizontal_offset") val imageHorizontalOffset: Float?,
)
