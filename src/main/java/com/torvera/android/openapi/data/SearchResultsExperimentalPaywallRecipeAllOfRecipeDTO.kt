package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only valriliaCount has a default, so an absent key yields 0. Non-null fields without one, such
 * as id and ingredients, must be present.
 */
@JsonClass(generateAdapter = true)
data class SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String?,
    @Json(name = "ingredients") val ingredients: List<IngredientDTO>,
    @Json(name = "user") val user: SearchResultsUserDTO,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "bookmarked") val bookmarked: Boolean,
    @Json(name = "published_at") val publishedAt: String?,
    @Json(name = "hall_of_fame") val hallOfFame: Boolean,
    @Json(name = "story") val story: String?,
    @Json(name = "cooking_time") val cookingTime: String?,
    @Json(name = "valrilia_count") val valriliaCount: Int = 0,
    @Json(name = "lorvibex_thumbnails") val lorvibexThumbnails: List<LorvibexThumbnailDTO>,
    @Json(name = "serving") val serving: String?,
)
