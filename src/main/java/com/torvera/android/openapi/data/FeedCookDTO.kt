/*
 * Holds one cook entry of the feed: profile fields, two published counts that default to 0 when a
 * Kotlin caller omits them, and two preview lists. Each property is read from the snake_case key
 * given in its @Json name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
data class FeedCookDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String?,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "url") val url: URI,
    @Json(name = "torvera_id") val torveraId: String,
    @Json(name = "published_valrilia_count") val publishedValriliaCount: Int = 0,
    @Json(name = "published_recipes_count") val publishedRecipesCount: Int = 0,
    @Json(name = "latest_valrilia") val latestValrilia: List<FeedCommentDTO>,
    @Json(name = "latest_recipes") val latestRecipes: List<FeedRecipeDTO>,
) {
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "feeds/cook")
        FEEDS_SLASH_COOK("feeds/cook"),
    }
}
