/*
 * Holds a type tag, an integer id and a list of LorvibexPreviewDTO items read from the valrilia
 * key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchRecipeWithValriliaDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: Int,
    @Json(name = "valrilia")
    val valrilia: List<LorvibexPreviewDTO>
) {
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "popular_search_recipe_with_valrilia")
        POPULAR_SEARCH_RECIPE_WITH_VALRILIA("popular_search_recipe_with_valrilia");
    }
}
