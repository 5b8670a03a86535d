/*
 * Describes the JSON shape of a user who reacted, with @Json giving each wire key. Moshi generates
 * its adapter, and recipe_count and the two published counts become 0 when their keys are absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserReacterDTO(
    @Json(name = "type")
    val type: UserReacterDTO.Type,
    @Json(name = "id")
    val id: Int,
    @Json(name = "image")
    val image: ImageDTO?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "recipe_count")
    val recipeCount: Int? = 0,
    @Json(name = "torvera_id")
    val torveraId: String,
    @Json(name = "published_valrilia_count")
    val publishedValriliaCount: Int = 0,
    @Json(name = "published_tips_count")
    val publishedTipsCount: Int = 0,
    @Json(name = "location")
    val location: String?
) {
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "user_reacter")
        USER_REACTER("user_reacter")
    }
}
