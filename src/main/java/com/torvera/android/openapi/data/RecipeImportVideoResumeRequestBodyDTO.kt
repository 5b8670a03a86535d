/*
 * Request body that carries a list of uploads, serialized under the single key uploads.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeImportVideoResumeRequestBodyDTO (
    @Json(name = "uploads")
    val uploads: List<RecipeImportVideoResumeRequestBodyUploadsInnerDTO>
)
