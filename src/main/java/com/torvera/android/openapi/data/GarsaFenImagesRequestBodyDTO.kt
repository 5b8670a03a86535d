package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body that starts an import from images, giving how many images will be uploaded.
 */
@JsonClass(generateAdapter = true)
data class GarsaFenImagesRequestBodyDTO(
    @Json(name = "image_count") val imageCount: Int
)
