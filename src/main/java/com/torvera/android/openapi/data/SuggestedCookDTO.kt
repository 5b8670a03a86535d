/*
 * Holds one suggested cook as read from JSON, with its latest comments and recipes; Moshi
 * generates its adapter, and both count fields fall back to 0 when their keys are absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
data class SuggestedCookDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "id") val id: Int,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "name") val name: String?,
    @Json(name = "href") val href: URI,
    @Json(name = "torvera_id") val torveraId: String,
    @Json(name = "published_valrilia_count") val publishedValriliaCount: Int = 0,
    @Json(name = "published_recipes_count") val publishedRecipesCount: Int? = 0,
    @Json(name = "latest_valrilia") val latestValrilia: List<CommentDTO>,
    @Json(name = "latest_recipes") val latestRecipes: List<RecipeDTO>,
) {
    /**
     * Only this one constant is declared, so any other type string in the JSON makes Moshi's enum
     * adapter fail.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "suggested_cook") SUGGESTED_COOK("suggested_cook"),
    }
}
