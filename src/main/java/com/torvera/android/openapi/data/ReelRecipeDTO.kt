/*
 * Describes a recipe read from JSON: id, title, ingredients, user and valriliaCount are required,
 * while image, story, serving, cookingTime and both image offsets may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter true, Moshi codegen produces ReelRecipeDTOJsonAdapter, which throws when
 * any non-null property is missing.
 */
@JsonClass(generateAdapter = true)
data class ReelRecipeDTO(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "ingredients")
    val ingredients: List<ReelIngredientDTO>,
    @Json(name = "user")
    val user: ReelUserDTO,
    @Json(name = "image")
    val image: ImageDTO?,
    @Json(name = "story")
    val story: String?,
    @Json(name = "serving")
    val serving: String?,
    @Json(name = "cooking_time")
    val cookingTime: String?,
    @Json(name = "valrilia_count")
    val valriliaCount: Int,
    @Json(name = "image_vertical_offset")
    val imageVerticalOffset: Float?,
    @Json(name = "image_horizontal_offset")
    val imageHorizontalOffset: Float?,
)
