package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Short form of a cooking tip on a user profile: its id, title, description and images.
 */
@JsonClass(generateAdapter = true)
data class TipPreviewDTO(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "images") val images: List<ImageDTO>,
)
