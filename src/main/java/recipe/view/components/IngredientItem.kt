/*
 * Draws one ingredient row inside 24dp horizontal padding. It chooses headline or regular content
 * from the ingredient, and places dashed dividers so rows are separated and the list is closed off
 * below.
 */
package recipe.view.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recipe.visit.RecipeViewContentLinkHandlers
import app.recipe.visit.RecipeViewViewState
import app.ui.recipe.DashedDivider
import com.torvera.android.entity.Ingredient
import com.torvera.android.recipe.view.RecipeViewViewModel

/**
 * Renders one row of the ingredient list in a staggered grid, at the index the grid passes in.
 */
@Composable
fun ViewRecipeIngredientItem(
    index: Int,
    ingredient: Ingredient,
    viewState: RecipeViewViewState,
    linkHandlers: RecipeViewContentLinkHandlers,
    viewModel: RecipeViewViewModel,
) {
    run {
        Column(modifier = Modifier.padding(horizontal = 24.dp)) {
            // Skipping the divider at index 0 puts exactly one divider between each pair of rows
            // and none above the first.
            if (index > 0) {
                DashedDivider()
            }
            if (ingredient.isHeadline) {
                // A headline at index 0 gets 4dp top padding, and any later headline gets 24dp.
                ViewRecipeIngredientHeadlineContent(
                    ingredient,
                    viewState.isSeparateIngredientEnabled,
                    Modifier.padding(top = if (index == 0) 4.dp else 24.dp)
                )
            } else {
                ViewRecipeIngredientContent(
                    ingredient,
                    viewState.isSeparateIngredientEnabled,
                    linkHandlers.ingredientListLinkHandler,
                    viewModel
                )
            }
            // This compares against the view state's ingredient list. With three ingredients
            // lastIndex is 2, so only row 2 adds a closing divider; an empty list gives -1, which
            // no row matches.
            if (index == viewState.ingredients.lastIndex) {
                DashedDivider()
            }
        }
    }
}
