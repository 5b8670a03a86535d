/*
 * Holds one bookmark: a required type, Long id and recipe, plus a visited_at string that may be
 * null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BookmarkDTO(
    @Json(name = "type")
    public val type: Type,
    @Json(name = "id")
    public val id: Long,
    @Json(name = "visited_at")
    public val visitedAt: String?,
    @Json(name = "recipe")
    public val recipe: RecipeDTO,
) {
    /**
     * Only bookmark is declared, so any other type string fails to parse.
     */
    @JsonClass(generateAdapter = false)
    public enum class Type(
        private val value: String,
    ) {
        @Json(name = "bookmark")
        BOOKMARK("bookmark"),
    }
}
