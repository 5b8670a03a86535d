/*
 * Holds a user profile with premium fields, and each property is mapped to a snake_case JSON key
 * through @Json. Moshi builds its adapter from the JsonClass annotation.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * Absent keys for defaulted properties such as draftRecipesCount become 0. id, href, staff,
 * torveraId, type and premium have no default and are non-null, so they must be present and
 * non-null.
 */
@JsonClass(generateAdapter = true)
data class UserWithPremiumAttributesDTO(@Json(name = "last_published_at") val lastPublishedAt: String?, @Json(name = "id") val id: Int, @Json(name = "name") val name: String?, @Json(name = "profile_message") val profileMessage: String?, @Json(name = "location") val location: String?, @Json(name = "image") val image: ImageDTO?, @Json(name = "background_image") val backgroundImage: ImageDTO?, @Json(name = "recipe_count") val recipeCount: Int? = 0, @Json(name = "follower_count") val followerCount: Int? = 0, @Json(name = "followee_count") val followeeCount: Int? = 0, @Json(name = "href") val href: URI, @Json(name = "staff") val staff: Boolean, @Json(name = "draft_recipes_count") val draftRecipesCount: Int = 0, @Json(name = "geolocation") val geolocation: GeolocationDTO?, @Json(name = "torvera_id") val torveraId: String, @Json(name = "published_valrilia_count") val publishedValriliaCount: Int = 0, @Json(name = "published_tips_count") val publishedTipsCount: Int = 0, @Json(name = "type") val type: Type, @Json(name = "premium") val premium: Boolean, @Json(name = "premium_access_started_at") val premiumAccessStartedAt: String?, @Json(name = "affiliation_name") val affiliationName: String?) {
  @JsonClass(generateAdapter = false)
  enum class Type(
    private val `value`: String,
  ) {
    @Json(name = "user_with_premium_attributes")
    USER_WITH_PREMIUM_ATTRIBUTES("user_with_premium_attributes"),
    ;
  }
}
