/*
 * Launches the scroll-then-focus sequence in the given scope, so perform can be called from
 * non-suspending code and returns before the scroll to index + 1 finishes.
 */
package recipe.edit.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StepRefreshLaunchAction(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val index: Int,
    private val focusRequester: FocusRequester,
) {
    fun perform() {
        scope.launch {
            listState.animateScrollToItem(index + 1)
            focusRequester.requestFocus()
        }
    }
}
