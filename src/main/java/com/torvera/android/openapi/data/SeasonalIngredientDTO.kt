/*
 * Describes one seasonal ingredient with its image, recipes, related ingredients and mentions.
 * Only suggested_methods and suggested_pairs may be null or missing, and every other field is
 * required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JvmSuppressWildcards keeps the list element types exact in the Java signature, so Moshi sees a
 * List of RecipeDTO rather than a wildcard type.
 */
@JsonClass(generateAdapter = true)
data class SeasonalIngredientDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "season")
    val season: String,
    @Json(name = "search_query")
    val searchQuery: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "image")
    val image: ImageDTO,
    @Json(name = "suggested_methods")
    val suggestedMethods: SeasonalIngredientSuggestionDTO?,
    @Json(name = "suggested_pairs")
    val suggestedPairs: SeasonalIngredientSuggestionDTO?,
    @Json(name = "recipes")
    val recipes: List<@JvmSuppressWildcards RecipeDTO>,
    @Json(name = "other_ingredients")
    val otherIngredients: List<@JvmSuppressWildcards SeasonalIngredientPreviewDTO>,
    @Json(name = "mentions")
    val mentions: List<@JvmSuppressWildcards MentionDTO>,
) {
    /**
     * Only seasonal_ingredient is accepted as the type value.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "seasonal_ingredient")
        SEASONAL_INGREDIENT("seasonal_ingredient"),
    }
}
