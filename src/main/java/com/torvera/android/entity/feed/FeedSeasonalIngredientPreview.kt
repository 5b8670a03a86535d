/*
 * Describes one ingredient by id, name and optional image, with sample recipes and a separate
 * recipesCount.
 */
package com.torvera.android.entity.feed

import com.torvera.android.entity.Image
import com.torvera.android.entity.RecipePreview
import com.torvera.android.entity.ingredient.IngredientId

data class FeedSeasonalIngredientPreview(
    private val id: IngredientId,
    private val name: String,
    private val image: Image?,
    private val recipes: List<RecipePreview>,
    private val recipesCount: Int
)
