/*
 * Request body holding the list of uploads; Moshi maps the property to the JSON key "uploads".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeImportVideoCompleteRequestBodyDTO(
    @Json(name = "uploads")
    val uploads: List<RecipeImportVideoCompleteRequestBodyUploadsInnerDTO>
)
