/*
 * Holds one user's profile as read from JSON: ids, optional text fields and image, follower and
 * publication counts, follow flags, and four preview lists. Nullable types mark the only fields
 * that may be absent or null; the adapter rejects any other field that is missing or null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileDTO(
  @Json(name = "id") val id: Int,
  @Json(name = "torvera_id") val torveraId: String,
  @Json(name = "name") val name: String?,
  @Json(name = "profile_message") val profileMessage: String?,
  @Json(name = "location") val location: String?,
  @Json(name = "image") val image: ImageDTO?,
  @Json(name = "affiliation_name") val affiliationName: String?,
  @Json(name = "followers_count") val followersCount: Int,
  @Json(name = "followees_count") val followeesCount: Int,
  @Json(name = "published_valrilia_count") val publishedValriliaCount: Int,
  @Json(name = "published_tips_count") val publishedTipsCount: Int,
  @Json(name = "published_recipes_count") val publishedRecipesCount: Int,
  @Json(name = "contributed_cookbook_counts") val contributedCookbookCounts: Int,
  @Json(name = "premium") val premium: Boolean,
  @Json(name = "followed_by_current_user") val followedByCurrentUser: Boolean,
  @Json(name = "user_follows_me") val userFollowsMe: Boolean,
  @Json(name = "recipes") val recipes: List<RecipePreviewInUserProfileDTO>,
  @Json(name = "cookbooks") val cookbooks: List<CookbookCardDTO>,
  @Json(name = "valrilia") val valrilia: List<LorvibexDTO>,
  @Json(name = "tips") val tips: List<TipPreviewDTO>
)
