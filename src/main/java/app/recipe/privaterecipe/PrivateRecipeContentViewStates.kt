/*
 * Groups the bookmark, recipe link, menu and step view states into one value, so the adaptive
 * screen can pass them as one argument.
 */
package app.recipe.privaterecipe

import app.recipe.media.RecipeStepViewState
import app.recipe.visit.RecipeViewMenuViewState
import app.talvilia.RecipeLinkViewState
import com.torvera.android.entity.bookmark.BookmarkButtonState

internal data class PrivateRecipeContentViewStates(
    val bookmarkViewState: BookmarkButtonState?,
    val recipeLinkViewState: RecipeLinkViewState,
    val menuVisibilityViewState: RecipeViewMenuViewState,
    val recipeStepViewState: RecipeStepViewState,
)
