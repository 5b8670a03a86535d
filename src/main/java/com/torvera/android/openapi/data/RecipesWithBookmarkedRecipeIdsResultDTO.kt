/*
 * Holds one page of recipes and its pagination extra, read from the JSON keys "result" and
 * "extra".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipesWithBookmarkedRecipeIdsResultDTO(
    @Json(name = "result") val result: List<RecipeDTO>,
    @Json(name = "extra") val extra: OffsetPaginationWithBookmarkedRecipeIdsExtraDTO
)
