/*
 * Holds a recipe's context for the current user as Moshi maps it from snake_case JSON keys:
 * bookmark and goto flags, own reactions, reaction counts and related users.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the last two fields may be null; the other seven have no default and must appear in the
 * JSON.
 */
@JsonClass(generateAdapter = true)
data class BaseRecipeWithContextualMetadataResultExtraDTO(
    @Json(name = "bookmarked")
    val bookmarked: Boolean,
    @Json(name = "goto")
    val goto: Boolean,
    @Json(name = "current_user_reactions")
    val currentUserReactions: List<String>,
    @Json(name = "reaction_counts")
    val reactionCounts: List<ReactionCountDTO>,
    @Json(name = "relevant_reacters")
    val relevantReacters: List<UserThumbnailDTO>,
    @Json(name = "relevant_mutual_followings")
    val relevantMutualFollowings: List<UserThumbnailDTO>,
    @Json(name = "mutual_followings_count")
    val mutualFollowingsCount: Int,
    @Json(name = "popular_recipe_teaser_description")
    val popularRecipeTeaserDescription: String?,
    @Json(name = "translated_metadata")
    val translatedMetadata: TranslatedMetadataDTO?
)
