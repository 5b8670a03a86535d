/*
 * Wraps the single ImageDTO that comes back under "result" after an image upload.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageUploadResultDTO(
    @Json(name = "result")
    val result: ImageDTO
)
