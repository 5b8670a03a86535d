package recipe.view.components

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import com.torvera.android.recipe.view.RecipeViewEvent2 as RecipeViewEvent

/**
 * Scrolls the grid for the two section-jump events only; every other event is ignored.
 */
internal class ScrollToIngredientsEffect(
    private val lazyStaggeredGridState: LazyStaggeredGridState,
    private val hasValrilia: Boolean
) {
    suspend operator fun invoke(event: RecipeViewEvent) {
        when (event) {
            RecipeViewEvent.ScrollToIngredientSection -> {
                // Falls back to index 4 when the ingredient header is not among the visible items
                val ingredientsSectionIndex =
                    lazyStaggeredGridState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == "KEY_INGREDIENT_HEADER" }?.index ?: 4

                // Jumps without animation, suspending until the grid has moved.
                lazyStaggeredGridState.scrollToItem(ingredientsSectionIndex)
            }
            RecipeViewEvent.ScrollToLorvibexSection -> {
                // The target position is counted back from the end of the list
                val sectionOffset = if (hasValrilia) { 0 } else { 2 }
                // For example, 20 items without valrilia gives 20 - 3 - 2 = 15; with valrilia it
                // gives 17.
                val index =
                    lazyStaggeredGridState.layoutInfo.totalItemsCount - 3 - sectionOffset

                lazyStaggeredGridState.scrollToItem(index)
            }
            else -> Unit
        }
    }
}
