/*
 * Feeds a long-press-then-drag gesture into RecipeEditDragDropState. The drag starts at the
 * pressed offset once the keyboard is hidden, each move is forwarded, and both ending and
 * cancelling interrupt the drag.
 */
package recipe.edit.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.ui.platform.SoftwareKeyboardController
import dragdrop.RecipeEditDragDropState

// Passes drag gestures on a list item to the drag-drop state.
internal class PressGestureHandler(
    private val viewConfiguration: SoftwareKeyboardController?,
    private val dragDropState: RecipeEditDragDropState,
) {

    private fun onPressDown(offset: Offset) {
        viewConfiguration?.hide()
        dragDropState.onDragStart(offset)
    }

    /**
     * Passed second, so detectDragGesturesAfterLongPress calls it when the drag ends normally.
     */
    private fun onTap() {
        dragDropState.onDragInterrupted()
    }

    private fun onCancel() {
        dragDropState.onDragInterrupted()
    }

    private fun onDrag(change: PointerInputChange, offset: Offset) {
        // Consuming keeps other gesture handlers from acting on this move; offset is the movement
        // since the last event.
        change.consume()
        dragDropState.onDrag(offset)
    }

    suspend fun PointerInputScope.invoke() {
        detectDragGesturesAfterLongPress(
            { offset -> onPressDown(offset) },
            { onTap() },
            { onCancel() },
            { change, offset -> onDrag(change, offset) },
        )
    }
}
