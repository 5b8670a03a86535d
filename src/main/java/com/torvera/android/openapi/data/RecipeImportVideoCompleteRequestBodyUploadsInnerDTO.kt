/*
 * Describes one upload entry with its upload_id, s3_key and list of parts, each required and
 * mapped to snake_case JSON keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeImportVideoCompleteRequestBodyUploadsInnerDTO(
    @Json(name = "upload_id")
    val uploadId: String,
    @Json(name = "s3_key")
    val s3Key: String,
    @Json(name = "parts")
    val parts: List<RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTO>
)
