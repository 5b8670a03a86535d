/*
 * Holds the metadata that comes with a users result: a total count, pagination links, translated
 * recipe previews keyed by string, the current user's reactions and the reaction counts, all of
 * them required and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsersValriliaResultExtraDTO(
    @Json(name = "total_count")
    val totalCount: Int,
    @Json(name = "links")
    val links: OffsetPaginationLinksDTO,
    @Json(name = "translated_recipes")
    val translatedRecipes: Map<String, TranslatedRecipePreviewDTO>,
    @Json(name = "current_user_reactions")
    val currentUserReactions: List<ReactionDTO>,
    @Json(name = "reaction_counts")
    val reactionCounts: List<ReactionCountDTO>
)
