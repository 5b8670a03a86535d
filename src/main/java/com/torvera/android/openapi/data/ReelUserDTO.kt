package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Author of a reel recipe. id, name and torvera_id are required; image and current_location may
 * be null.
 */
@JsonClass(generateAdapter = true)
data class ReelUserDTO(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "current_location") val currentLocation: String?,
    @Json(name = "torvera_id") val torveraId: String,
)
