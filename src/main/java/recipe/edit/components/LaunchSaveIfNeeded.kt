/*
 * Scrolls the list, then moves focus, from a coroutine in scope. With a StepFooterSection present
 * it scrolls to index + 1 and focuses focusRequester; otherwise it scrolls to index + 2 and
 * focuses the first ingredient item.
 */
package recipe.edit.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import recipe.edit.components.RecipeEditSection.StepFooterSection as AddCookingStepButton
import recipe.edit.findFirstIngredientItem

private class LaunchSaveIfNeeded(
    private val items: List<RecipeEditSection>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val index: Int,
    private val focusRequester: FocusRequester,
) : () -> Unit {
    fun launchCoroutines() {
        val isAddCookingStepButtonVisible = items.any { it is AddCookingStepButton }
        if (isAddCookingStepButtonVisible) {
            scope.launch {
                listState.animateScrollToItem(index + 1)
                // Focus is requested only after the scroll animation finishes, since
                // animateScrollToItem suspends until then.
                focusRequester.requestFocus()
            }
        } else {
            scope.launch {
                listState.animateScrollToItem(index + 2)
                // If no ingredient item is found, the scroll still happens but focus stays
                // unchanged.
                items.findFirstIngredientItem()?.focusRequester?.requestFocus()
            }
        }
    }

    override fun invoke() {
        launchCoroutines()
    }
}
