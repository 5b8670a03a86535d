/*
 * Models a feed entry for an author: profile URL, recipe count and recipe previews. Name, image
 * and type may be null, and type defaults to null when its key is absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
data class FeedAuthorDTO(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String?,
    @Json(name = "image")
    val image: ImageDTO?,
    @Json(name = "url")
    val url: URI,
    @Json(name = "torvera_id")
    val torveraId: String,
    @Json(name = "published_recipes_count")
    val publishedRecipesCount: Int,
    @Json(name = "recipes")
    val recipes: List<RecipePreviewDTO>,
    @Json(name = "type")
    val type: Type? = null,
) {
    enum class Type(private val value: String) {

        /**
         * "feeds/author" is the only type string that maps to a constant.
         */
        @Json(name = "feeds/author")
        FEEDS_SLASH_AUTHOR("feeds/author")
    }
}
