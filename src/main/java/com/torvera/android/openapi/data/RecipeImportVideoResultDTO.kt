/*
 * Response wrapper carrying one required result object under the JSON key "result".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeImportVideoResultDTO(
    @Json(name = "result")
    val result: RecipeImportVideoResultResultDTO
)
