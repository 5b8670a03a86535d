/*
 * Carries one seasonal ingredient in the feed, with its image, a list of recipe previews and
 * recipes_count. Moshi reads and writes it as JSON and maps snake_case keys to its properties.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedSeasonalIngredientPreviewDTO(
    @Json(name = "id") override val id: Long,
    @Json(name = "type") override val type: String,
    @Json(name = "name") val name: String,
    @Json(name = "image") val image: ImageDTO,
    @Json(name = "recipes") val recipes: List<RecipePreviewDTO>,
    @Json(name = "recipes_count") val recipesCount: Int
) : FeedItemExtraDTO
