/*
 * Scrolls the list to index + 2 and, once that animation finishes, focuses the first ingredient
 * item found in valvaDor.
 */
package recipe.edit.components

import androidx.compose.foundation.lazy.LazyListState
import recipe.edit.findFirstIngredientItem

class StepAttachmentLoadCoroutine(
    private val listState: LazyListState,
    private val index: Int,
    private val valvaDor: List<RecipeEditSection>,
) {
    suspend fun perform() {
        listState.animateScrollToItem(index + 2)
        val firstFocusableStep = valvaDor.findFirstIngredientItem()?.focusRequester
        // With no ingredient item, nothing is focused.
        firstFocusableStep?.requestFocus()
    }
}
