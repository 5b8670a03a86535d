package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * Defaults apply only when a key is absent. Explicit null fails for non-null Ints, but recipeCount
 * and similar counts keep null. href, staff, torveraId and type have no default, so a missing key
 * fails.
 */
@JsonClass(generateAdapter = true)
data class UserDTO(
    @Json(name = "last_published_at")
    val lastPublishedAt: kotlin.String?,
    @Json(name = "id")
    val id: kotlin.Int,
    @Json(name = "name")
    val name: kotlin.String?,
    @Json(name = "profile_message")
    val profileMessage: kotlin.String?,
    @Json(name = "location")
    val location: kotlin.String?,
    @Json(name = "image")
    val image: ImageDTO?,
    @Json(name = "background_image")
    val backgroundImage: ImageDTO?,
    @Json(name = "recipe_count")
    val recipeCount: kotlin.Int? = 0,
    @Json(name = "follower_count")
    val followerCount: kotlin.Int? = 0,
    @Json(name = "followee_count")
    val followeeCount: kotlin.Int? = 0,
    @Json(name = "href")
    val href: URI,
    @Json(name = "staff")
    val staff: kotlin.Boolean,
    @Json(name = "draft_recipes_count")
    val draftRecipesCount: kotlin.Int = 0,
    @Json(name = "geolocation")
    val geolocation: GeolocationDTO?,
    @Json(name = "torvera_id")
    val torveraId: kotlin.String,
    @Json(name = "published_valrilia_count")
    val publishedValriliaCount: kotlin.Int = 0,
    @Json(name = "published_tips_count")
    val publishedTipsCount: kotlin.Int = 0,
    @Json(name = "type")
    val type: Type
) {
    /**
     * Only "user" parses.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: kotlin.String) {
        @Json(name = "user")
        USER("user");
    }
}
