/*
 * Carries one JSON object's snake_case fields: four lists, two optional strings, a total count and
 * links.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the two String? fields may be missing or null; the generated adapter rejects either case
 * for any other field.
 */
@JsonClass(generateAdapter = true)
data class RecipeWithContextualRecipeSearchMetadataResultExtraDTO(
    @Json(name = "spelling_suggestions")
    val spellingSuggestions: List<String>,
    @Json(name = "suggestion_type")
    val suggestionType: String?,
    @Json(name = "common_ingredients")
    val commonIngredients: List<String>,
    @Json(name = "query_type")
    val queryType: String?,
    @Json(name = "bookmarked_recipes")
    val bookmarkedRecipes: List<RecipeDTO>,
    @Json(name = "cooking_histories")
    val cookingHistories: List<CookingHistoryDTO>,
    @Json(name = "total_count")
    val totalCount: Int,
    @Json(name = "links")
    val links: LinkDTO
)
