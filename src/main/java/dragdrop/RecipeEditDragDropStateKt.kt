/*
 * Creates one RecipeEditDragDropState for each LazyListState. While it stays in composition, it
 * scrolls the list by every distance emitted on scrollChannel.
 */
package dragdrop

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun rememberDragDropState(
    lazyListState: LazyListState,
    onMove: (Int, Int) -> Unit,
): RecipeEditDragDropState {
    val scope = rememberCoroutineScope()
    val dragDropState =
        remember(lazyListState) {
            RecipeEditDragDropState(
                state = lazyListState,
                onMove = onMove,
                scope = scope,
            )
        }
    // Keyed on the state object, so collection restarts only if a new state is created.
    LaunchedEffect(dragDropState) {
        // scrollBy suspends until the scroll finishes, so emissions are applied one at a time.
        dragDropState.scrollChannel.collect { diff ->
            lazyListState.scrollBy(diff)
        }
    }
    return dragDropState
}
