/*
 * Groups a recipe with viewer-side state: bookmark and go-to flags, reactions (the only var),
 * reacters, mutual followings, their count and optional translated metadata.
 */
package com.torvera.android.entity

import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.entity.recipe.TranslatedMetadata

data class RecipeDetails(
    val recipe: Recipe,
    val isBookmarked: Boolean,
    val isGoToRecipe: Boolean,
    var reactions: List<ReactionItem>,
    val relevantReacters: List<UserThumbnail>,
    val relevantMutualFollowings: List<UserThumbnail>,
    val mutualFollowingsCount: Int,
    val translatedMetadata: TranslatedMetadata?
)
