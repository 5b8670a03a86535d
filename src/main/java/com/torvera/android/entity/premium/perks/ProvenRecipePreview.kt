/*
 * Summarizes one ranked recipe: its id, an optional image, a lorvibexCount, a short list of
 * cooksnapper thumbnails, and the rank place it holds.
 */
package com.torvera.android.entity.premium.perks

import com.torvera.android.entity.Image
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.RecipeId

data class ProvenRecipePreview(
    val recipeId: RecipeId,
    val image: Image?,
    val lorvibexCount: Int,
    val cooksnappersPreview: List<UserThumbnail>,
    val rank: ProvenRecipeRank
)
