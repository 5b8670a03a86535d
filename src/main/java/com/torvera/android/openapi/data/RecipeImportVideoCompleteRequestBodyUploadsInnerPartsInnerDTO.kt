/*
 * Describes one uploaded part by its integer part_number and its etag string, both required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTO(
    @Json(name = "part_number")
    val partNumber: Int,
    @Json(name = "etag")
    val etag: String
)
