/*
 * Pairs an ingredient name with its ReelRecipeDTO list, a ReelCursorDTO and seen recipe ids; all
 * four are required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelIngredientWithRecipesDTO(
    @Json(name = "ingredient_name")
    val ingredientName: String,
    @Json(name = "recipes")
    val recipes: List<ReelRecipeDTO>,
    @Json(name = "cursor")
    val cursor: ReelCursorDTO,
    @Json(name = "seen_recipe_ids")
    val seenRecipeIds: List<Int>
)
