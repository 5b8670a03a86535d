/*
 * Describes one recommended collection by its id, name, search keyword and recipes, with an
 * optional description and image, plus a type tag.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendedCollectionItemDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "search_keyword") val searchKeyword: String,
    @Json(name = "recipes") val recipes: List<RecipeDTO>

) {
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {

        @Json(name = "recommended_collection_item")
        RECOMMENDED_COLLECTION_ITEM("recommended_collection_item")

    }
}
