package recipe.view.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recipe.visit.RecipeViewContentLinkHandlers
import app.recipe.visit.RecipeViewViewState
import app.ui.recipe.DashedDivider
import com.torvera.android.entity.Ingredient
import com.torvera.android.recipe.view.RecipeViewViewModel

/**
 * Renders one row of the ingredient list in a staggered grid, selected by the index the grid
 * passes in.
 */
private class IngredientItem(
    private val ingredients: List<Ingredient>,
    private val viewState: RecipeViewViewState,
    private val linkHandlers: RecipeViewContentLinkHandlers,
    private val viewModel: RecipeViewViewModel,
) : @Composable LazyStaggeredGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        // An index outside ingredients throws here, so the grid's item count must match this list.
        val ingredient = ingredients[index]
        Column(modifier = Modifier.padding(horizontal = 24.dp)) {
            // The divider sits above every row except the first, so adjacent rows share one
            // divider.
            if (index > 0) {
                DashedDivider()
            }
            if (ingredient.isHeadline()) {
                ViewRecipeIngredientHeadline(
                    text = ingredient,
                    separateIngredientEnabled = viewState.separateIngredientEnabled,
                    modifier = Modifier.padding(top = if (index == 0) 4.dp else 24.dp)
                )
            } else {
                ViewIngredientContent(
                    text = ingredient,
                    separateIngredientEnabled = viewState.separateIngredientEnabled,
                    onLinkClicked = linkHandlers.ingredientListLinkHandler,
                    onBoldTextClicked = viewModel
                )
            }
            // The closing divider depends on viewState.ingredients, not on the ingredients list
            // passed in.
            if (index == viewState.ingredients.lastIndex) {
                DashedDivider()
            }
        }
    }
}
