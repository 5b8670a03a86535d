package com.torvera.android.entity.reel

import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.RecipeId

/**
 * Image, story, serving and cookingTime may be null; valriliaCount is always present.
 */
data class ReelRecipe(
    val id: RecipeId,
    val title: String,
    val ingredients: List<ReelIngredient>,
    val user: ReelUser,
    val image: Image?,
    val story: String?,
    val serving: String?,
    val cookingTime: String?,
    val valriliaCount: Int,
)
