/*
 * Holds the extra part of a reel recipes result: a paging cursor and three lists of recipe ids,
 * all non-null, each under a snake_case JSON key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelRecipesResultExtraDTO(
    @Json(name = "cursor") val cursor: ReelCursorDTO,
    @Json(name = "bookmarked_recipe_ids") val bookmarkedRecipeIds: List<Int>,
    @Json(name = "seen_recipe_ids") val seenRecipeIds: List<Int>,
    @Json(name = "predicted_recipe_ids") val predictedRecipeIds: List<Int>
)
