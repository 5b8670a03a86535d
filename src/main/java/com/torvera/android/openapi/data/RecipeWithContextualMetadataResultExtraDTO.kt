/*
 * Carries a recipe's per-user context: the bookmark flag, the user's own reactions, reaction
 * totals and reacters. Only recipeCollectionsCount may be null, and it defaults to null when left
 * out.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeWithContextualMetadataResultExtraDTO(
    @Json(name = "bookmarked") val bookmarked: Boolean,
    @Json(name = "current_user_reactions") val currentUserReactions: List<String>,
    @Json(name = "reaction_counts") val reactionCounts: List<ReactionCountDTO>,
    @Json(name = "relevant_reacters") val relevantReacters: List<UserThumbnailDTO>,
    @Json(name = "recipe_collections_count") val recipeCollectionsCount: Int? = null
)
