/*
 * Describes an author suggestion; five fields are required and reject null, while image, name and
 * published recipe count may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
data class AuthorSuggestionDTO(
        @Json(name = "type")
        val type: SuggestionType,
        @Json(name = "id")
        val id: Int,
        @Json(name = "image")
        val image: ImageDTO?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "href")
        val href: URI,
        @Json(name = "torvera_id")
        val torveraId: String,
        @Json(name = "published_recipes_count")
        val publishedRecipesCount: Int?,
        @Json(name = "recipes")
        val recipes: List<RecipePreviewDTO>
) {
    /**
     * Only "author" maps to a constant, so any other type string fails parsing.
     */
    enum class SuggestionType(private val value: String) {
        @Json(name = "author")
        AUTHOR("author")
    }
}
