/*
 * Carries one page of reel recipes plus bookmarked, predicted and seen id sets and an optional
 * next-page cursor.
 */
package com.torvera.android.entity.reel

import com.torvera.android.entity.Cursor
import com.torvera.android.entity.ids.RecipeId

data class ReelRecipeResponse(
    val result: List<ReelRecipe>,
    val bookmarkedRecipeIds: Set<RecipeId>,
    val predictedRecipeIds: Set<RecipeId>,
    val seenRecipeIds: Set<RecipeId>,
    val nextCursor: Cursor.After?,
)
