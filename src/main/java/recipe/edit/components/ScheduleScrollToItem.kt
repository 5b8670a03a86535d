/*
 * Launches a coroutine in scope that scrolls the list two items past index and then moves focus to
 * the first ingredient item.
 */
package recipe.edit.components

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import recipe.edit.findFirstIngredientItem

private class ScheduleScrollToItem(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val index: Int,
    private val items: List<RecipeEditSection>,
) : () -> Unit {
    fun launchScrollCoroutine() {
        scope.launch {
            listState.animateScrollToItem(index + 2)
            // Runs after the scroll animation ends; when no ingredient item exists, focus is left
            // as it is.
            items.findFirstIngredientItem()?.focusRequester?.requestFocus()
        }
    }

    override fun invoke() {
        launchScrollCoroutine()
    }
}
