/*
 * Holds the extra viewer-related data of a profile result. Every property is non-null, and each
 * one maps to the snake_case JSON key in its @Json annotation.
 * UserProfileResultExtraDTOJsonAdapter reads and writes those keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An empty JSON array is a valid value for any of the list properties; only an absent key or a
 * JSON null is rejected when parsing.
 */
@JsonClass(generateAdapter = true)
@SuppressWarnings("LongParameterList")
data class UserProfileResultExtraDTO(
    @Json(name = "relevant_mutual_followings")
    val relevantMutualFollowings: List<UserThumbnailDTO>,
    @Json(name = "mutual_followings_count")
    val mutualFollowingsCount: Int,
    @Json(name = "blocker_user_ids")
    val blockerUserIds: List<Int>,
    @Json(name = "blockee_user_ids")
    val blockeeUserIds: List<Int>,
    @Json(name = "bookmarked_recipe_ids")
    val bookmarkedRecipeIds: List<Int>,
    @Json(name = "current_user_reactions")
    val currentUserReactions: List<ReactionDTO>,
    @Json(name = "reaction_counts")
    val reactionCounts: List<ReactionCountDTO>
)
