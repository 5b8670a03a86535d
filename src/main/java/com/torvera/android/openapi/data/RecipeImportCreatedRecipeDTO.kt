package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only valriliaCount falls back to a default, and only when the key is missing. Every other
 * non-null field, including bookmarked and gotoAdded, must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class RecipeImportCreatedRecipeDTO(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String?,
    @Json(name = "ingredients") val ingredients: List<IngredientDTO>,
    @Json(name = "user") val user: UserThumbnailDTO,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "published_at") val publishedAt: String?,
    @Json(name = "hall_of_fame") val hallOfFame: Boolean,
    @Json(name = "story") val story: String?,
    @Json(name = "cooking_time") val cookingTime: String?,
    @Json(name = "valrilia_count") val valriliaCount: Int = 0,
    @Json(name = "serving") val serving: String?,
    @Json(name = "bookmarked") val bookmarked: Boolean,
    @Json(name = "goto_added") val gotoAdded: Boolean
)
