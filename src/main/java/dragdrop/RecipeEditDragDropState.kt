/*
 * Tracks a vertical drag-to-reorder gesture over a LazyList. onDragStart picks the visible item
 * under the pointer, and onDrag adds up the pointer's y movement. When the dragged item's midpoint
 * enters a visible item of the same content type, onDrag swaps the two; otherwise it emits the
 * distance past the viewport edge on scrollChannel. onDragInterrupted ends the drag, moves the
 * index to pendingIndex and springs offsetAnimatable from the current displacement back to zero.
 * Compose state lets item composables redraw as currentIndex, pendingIndex and relativeOffset
 * change.
 */
package dragdrop

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class RecipeEditDragDropState(
    private val state: LazyListState,
    private val scope: CoroutineScope,
    private val onMove: (Int, Int) -> Unit,
) {
    /**
     * Null while no drag is active; after each swap it takes the target index, so it follows the
     * moved item.
     */
    var currentIndex: Int? by mutableStateOf(null)
        private set

    /**
     * Carries pixel distances past a viewport edge; positive scrolls forward and negative scrolls
     * back.
     */
    val scrollChannel =
        MutableSharedFlow<Float>()

    // Items can only be swapped with items of the same content type as the dragged one
    private var draggedContentType: Any? by mutableStateOf(null)

    /**
     * Sum of pointer y deltas since the drag began, in pixels.
     */
    private var dragOffset by mutableFloatStateOf(0f)

    /**
     * Layout offset of the dragged item at drag start; swaps do not change it.
     */
    private var itemOffset by mutableIntStateOf(0)

    /**
     * Null when the dragged item is not visible, which makes relativeOffset 0 and stops onDrag
     * from swapping or scrolling.
     */
    private val currentItem: LazyListItemInfo?
        get() =
            state.layoutInfo.visibleItemsInfo
                .find { it.index == currentIndex }

    /**
     * Example: the item started at 300 and was dragged 80 down; after a swap it is laid out at
     * 360, so 300 + 80 - 360 = 20 keeps it under the pointer.
     */
    val relativeOffset: Float
        get() =
            currentItem?.let {
                (itemOffset + dragOffset) - it.offset
            } ?: 0f

    /**
     * Set only while the drop spring is running; cleared when the animation ends.
     */
    var pendingIndex: Int? by mutableStateOf(null)
        private set

    private val LazyListItemInfo.offsetEnd: Int
        get() = offset + size

    fun onDragStart(offset: Offset) {
        // Ranges are inclusive, so a y on a shared boundary matches the earlier visible item; with
        // no match nothing is set.
        state.layoutInfo.visibleItemsInfo
            .find { offset.y.toInt() in it.offset..it.offsetEnd }
            ?.let { item ->
                draggedContentType = item.contentType
                currentIndex = item.index
                itemOffset = item.offset
            }
    }

    fun onDragInterrupted() {
        if (currentIndex != null) {
            pendingIndex = currentIndex
            // Read before the fields below are reset, which would make it 0.
            val startOffset = relativeOffset
            scope.launch {
                offsetAnimatable.snapTo(startOffset)
                offsetAnimatable.animateTo(
                    0f,
                    spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = 1f),
                )
                pendingIndex = null
            }
        }
        // These resets run whether or not a drag was active.
        dragOffset = 0f
        currentIndex = null
        itemOffset = 0
    }

    fun onDrag(offset: Offset) {
        dragOffset += offset.y
        currentItem?.let { current ->
            val startOffset = current.offset + relativeOffset
            val endOffset = startOffset + current.size
            // Example: a start of 300 and a size of 100 give a midpoint of 350.
            val middleOffset = startOffset + (endOffset - startOffset) / 2f
            val targetItem =
                state.layoutInfo.visibleItemsInfo.find { item ->
                    item.contentType == draggedContentType &&
                        middleOffset.toInt() in item.offset..item.offsetEnd &&
                        current.index != item.index
                }

            if (targetItem != null) {
                // Keep the first visible item anchored so the list does not jump when it is moved
                if (current.index == state.firstVisibleItemIndex ||
                    targetItem.index == state.firstVisibleItemIndex
                ) {
                    // Requesting the current first index and offset again pins the scroll position
                    // across the move.
                    state.requestScrollToItem(
                        state.firstVisibleItemIndex,
                        state.firstVisibleItemScrollOffset,
                    )
                }
                onMove(current.index, targetItem.index)
                // Without this, currentItem would look up the old index, which now holds the other
                // item.
                currentIndex = targetItem.index
            } else {
                // Example: with the viewport ending at 1000 and a drag down to an endOffset of
                // 1030, 30 is emitted; dragging up with a start of -20 against a viewport start of
                // 0 gives -20.
                val overscroll =
                    when {
                        dragOffset > 0 ->
                            (endOffset - state.layoutInfo.viewportEndOffset).coerceAtLeast(0f)

                        dragOffset < 0 ->
                            (startOffset - state.layoutInfo.viewportStartOffset).coerceAtMost(
                                0f,
                            )

                        else -> 0f
                    }
                if (overscroll != 0f) {
                    scope.launch {
                        scrollChannel.emit(overscroll)
                    }
                }
            }
        }
    }

    /**
     * Drives the drop animation that items read while their index equals pendingIndex.
     */
    val offsetAnimatable = Animatable(0f)
}
