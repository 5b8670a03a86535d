/*
 * Pairs a list of recipes with search pagination metadata; both fields are required and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeWithContextualRecipeSearchMetadataResultDTO(
    @Json(name = "result") val result: List<RecipeDTO>,
    @Json(name = "extra") val extra: OffsetPaginationWithRecipeSearchExtraDTO
)
