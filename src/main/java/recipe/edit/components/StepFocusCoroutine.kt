/*
 * Inside the caller's coroutine, scrolls to the item one past index, then focuses the given
 * requester once the scroll animation has finished.
 */
package recipe.edit.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

class StepFocusCoroutine(
    private val listState: LazyListState,
    private val index: Int,
    private val focusRequester: FocusRequester,
) {
    suspend fun perform() {
        listState.animateScrollToItem(index + 1)
        focusRequester.requestFocus()
    }
}
