/*
 * Holds a recipe card's name, optional image and author byline data.
 */
package app.ui.recipe

import com.torvera.android.entity.Image

data class RecipeCardSmallViewState(
    val recipeName: String,
    val recipeImage: Image?,
    val authorHeaderViewState: AuthorHeaderViewState
)
