/*
 * Holds a feed collection of top cooksnapped recipes: the id and type from FeedItemExtraDTO, a
 * title, a subtitle and a list of recipe entries.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedTopCooksnappedRecipesCollectionDTO(
    @Json(name = "id") override val id: Long,
    @Json(name = "type") override val type: String,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "recipes") val recipes: List<FeedRecipeWithValriliaDTO>
) : FeedItemExtraDTO
