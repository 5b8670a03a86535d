/*
 * Holds one recipe as read from JSON, with each property bound to a snake_case key through @Json.
 * Every property except servingConverter has a default, so any of the other keys may be absent.
 * image and imageId are var, so they can be changed after parsing.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This annotation makes Moshi use the generated RecipeDAOJsonAdapter. That adapter needs the
 * parameter order below to match its reflective constructor lookup.
 */
@JsonClass(generateAdapter = true)
data class RecipeDAO(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "serving")
    val serving: String? = null,
    @Json(name = "image")
    var image: ImageDAO? = null,
    @Json(name = "image_id")
    var imageId: String = "",
    @Json(name = "story")
    val story: String? = null,
    @Json(name = "cooking_time")
    val cookingTime: String? = null,
    @Json(name = "ingredients")
    val ingredients: List<IngredientDAO>? = null,
    @Json(name = "steps")
    val steps: List<StepDAO>? = null,
    @Json(name = "advice")
    val advice: String? = null,
    @Json(name = "serving_converter")
    val servingConverter: IngredientConverterDAO?,
)
