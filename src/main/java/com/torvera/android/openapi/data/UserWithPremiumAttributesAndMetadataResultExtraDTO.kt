/*
 * Holds two lists of user ids, a list of user thumbnails with a separate count, and two flags,
 * each under a snake_case JSON key; no property is nullable or has a default, so every key must be
 * present.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWithPremiumAttributesAndMetadataResultExtraDTO(
    @Json(name = "blocker_user_ids") val blockerUserIds: List<Int>,
    @Json(name = "blockee_user_ids") val blockeeUserIds: List<Int>,
    @Json(name = "relevant_mutual_followings") val relevantMutualFollowings: List<UserThumbnailDTO>,
    @Json(name = "mutual_followings_count") val mutualFollowingsCount: Int,
    @Json(name = "followed_by_current_user") val followedByCurrentUser: Boolean,
    @Json(name = "user_follows_me") val userFollowsMe: Boolean,
)
