/*
 * Describes the JSON request body for a recipe. Every scalar field may be null, while steps,
 * ingredients and the two id lists must be present as lists, though they may be empty.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The image offsets are Floats, the category fields hold Int ids, and origin nests a geolocation
 * body under its own key.
 */
@JsonClass(generateAdapter = true)
data class RecipeRequestBodyDTO(
    @Json(name = "title") val title: String?,
    @Json(name = "serving") val serving: String?,
    @Json(name = "story") val story: String?,
    @Json(name = "cooking_time") val cookingTime: String?,
    @Json(name = "image_id") val imageId: String?,
    @Json(name = "image_vertical_offset") val imageVerticalOffset: Float?,
    @Json(name = "image_horizontal_offset") val imageHorizontalOffset: Float?,
    @Json(name = "advice") val advice: String?,
    @Json(name = "origin") val origin: GeolocationRequestBodyDTO?,
    @Json(name = "steps") val steps: List<RecipeStepRequestBodyDTO>,
    @Json(name = "ingredients") val ingredients: List<RecipeIngredientRequestBodyDTO>,
    @Json(name = "search_category_keyword_ids") val searchCategoryKeywordIds: List<Int>,
    @Json(name = "recipe_category_ids") val recipeCategoryIds: List<Int>,
)
