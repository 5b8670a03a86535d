/*
 * Maps a private user JSON object onto a Kotlin data class through a Moshi-generated adapter, with
 * each @Json name giving the snake_case key for its property. When a key is missing, the listed
 * defaults fill the count fields, and the non-null properties without a default must be present.
 * An explicit JSON null keeps null in the nullable counts rather than falling back to zero.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * Private User
 */
@JsonClass(generateAdapter = true)
public data class PrivateUserDTO(
    @Json(name = "last_published_at") val lastPublishedAt: String?,
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String?,
    @Json(name = "profile_message") val profileMessage: String?,
    @Json(name = "location") val location: String?,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "background_image") val backgroundImage: ImageDTO?,
    @Json(name = "recipe_count") val recipeCount: Int? = 0,
    @Json(name = "follower_count") val followerCount: Int? = 0,
    @Json(name = "followee_count") val followeeCount: Int? = 0,
    @Json(name = "href") val href: URI,
    @Json(name = "staff") val staff: Boolean,
    @Json(name = "draft_recipes_count") val draftRecipesCount: Int = 0,
    @Json(name = "geolocation") val geolocation: GeolocationDTO?,
    @Json(name = "torvera_id") val torveraId: String,
    @Json(name = "published_valrilia_count") val publishedValriliaCount: Int = 0,
    @Json(name = "published_tips_count") val publishedTipsCount: Int = 0,
    @Json(name = "type") val type: Type,
    @Json(name = "premium") val premium: Boolean,
    @Json(name = "premium_access_started_at") val premiumAccessStartedAt: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "bookmarks_count") val bookmarksCount: Int,
    @Json(name = "last_premium_account") val lastPremiumAccount: LastPremiumAccountDTO?,
    @Json(name = "registered") val registered: Boolean,
    @Json(name = "is_ps_ready_user") val isPsReadyUser: Boolean,
    @Json(name = "is_2d7s_user") val is2d7sUser: Boolean,
) {
    // With no generated adapter, Moshi's built-in enum adapter reads this type and matches
    // constants by their @Json names.
    @JsonClass(generateAdapter = false)
    public enum class Type(private val value: String) {
        /**
         * Only the string "private_user" decodes, so any other type value makes parsing the whole
         * user fail.
         */
        @Json(name = "private_user")
        PRIVATE_USER("private_user"),
    }
}
