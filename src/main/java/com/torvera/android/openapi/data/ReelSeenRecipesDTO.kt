package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Seen recipe ids grouped under one ingredient name; both fields are required.
 */
@JsonClass(generateAdapter = true)
data class ReelSeenRecipesDTO(
    @Json(name = "ingredient_name") val ingredientName: String,
    @Json(name = "recipe_ids") val recipeIds: List<Int>
)
