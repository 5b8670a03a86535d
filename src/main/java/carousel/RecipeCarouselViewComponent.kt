/*
 * Draws a carousel: the title from its type above a horizontal list of cards, one per item. The
 * composable holds no state of its own. Every click, the first showing and each touch on the row
 * are passed back through the callbacks, and the caller decides what they do.
 */
package carousel

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.search.carousel.RecipeCarouselItem
import app.search.carousel.RecipeCarouselRecipeItem
import app.search.carousel.RecipeCarouselViewAllItem
import com.torvera.android.entity.ids.RecipeId
import recipecarousel.RecipeCarouselTypes

/**
 * A titled row of recipe cards, the view-all entry last when there is one. A recipe tap hands back its position
 * and id; touches on the row are reported as down, then up, so the caller can hold the drawer's swipe meanwhile.
 */
@Composable
fun RecipeCarouselViewComponent(
    recipeCarouselType: RecipeCarouselTypes,
    recipeItems: List<RecipeCarouselItem>,
    onRecipeItemClick: (Int, RecipeId) -> Unit,
    onRecipeItemShown: () -> Unit,
    onViewAllClick: () -> Unit,
    onRowTouch: (isTouchDown: Boolean, isTouchUp: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, onRecipeItemShown runs once when the composable enters the composition, not
    // on each recomposition or change of items.
    LaunchedEffect(Unit) { onRecipeItemShown() }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            text = stringResource(recipeCarouselType.titleRes),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = AppTheme.typography.titleMedium,
        )
        LazyRow(
            modifier = Modifier.pointerInput(Unit) {
                awaitEachGesture {
                    // With requireUnconsumed = false, the down is still reported even when the
                    // list's own scrolling has consumed it.
                    awaitFirstDown(requireUnconsumed = false)
                    onRowTouch(true, false)
                    // This returns whether the pointer lifts or the gesture is cancelled, so the
                    // up report follows the down in both cases.
                    waitForUpOrCancellation()
                    onRowTouch(false, true)
                }
            },
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // index is the item's position in recipeItems, with the view-all item counted. That
            // index is what onRecipeItemClick receives along with the recipe's id.
            itemsIndexed(recipeItems) { index, item ->
                when (item) {
                    is RecipeCarouselItem.RecipeCarousel -> RecipeCarouselRecipeItem(
                        recipe = item.recipe,
                        onItemClick = { onRecipeItemClick(index, item.recipe.id) },
                    )
                    RecipeCarouselItem.ViewAll -> RecipeCarouselViewAllItem(onClick = onViewAllClick)
                }
            }
        }
    }
}
