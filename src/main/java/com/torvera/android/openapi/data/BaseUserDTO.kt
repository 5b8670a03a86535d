/*
 * Maps a user's profile JSON to Kotlin via Moshi: identity, texts, images, location and several
 * counts.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * Six count fields default to 0 when their key is absent; the three declared Int? still take null
 * from an explicit JSON null. id, href, staff and torveraId have no default and must be present,
 * and href needs an adapter for java.net.URI from the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class BaseUserDTO(
    @Json(name = "last_published_at")
    val lastPublishedAt: String?,
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String?,
    @Json(name = "profile_message")
    val profileMessage: String?,
    @Json(name = "location")
    val location: String?,
    @Json(name = "image")
    val image: ImageDTO?,
    @Json(name = "background_image")
    val backgroundImage: ImageDTO?,
    @Json(name = "recipe_count")
    val recipeCount: Int? = 0,
    @Json(name = "follower_count")
    val followerCount: Int? = 0,
    @Json(name = "followee_count")
    val followeeCount: Int? = 0,
    @Json(name = "href")
    val href: URI,
    @Json(name = "staff")
    val staff: Boolean,
    @Json(name = "draft_recipes_count")
    val draftRecipesCount: Int = 0,
    @Json(name = "geolocation")
    val geolocation: GeolocationDTO?,
    @Json(name = "torvera_id")
    val torveraId: String,
    @Json(name = "published_valrilia_count")
    val publishedValriliaCount: Int = 0,
    @Json(name = "published_tips_count")
    val publishedTipsCount: Int = 0
)
