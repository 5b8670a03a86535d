package recipe.edit.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.z2_2
import dragdrop.DragDropState
import f0.p

// Passes drag gestures on a list item to the drag-drop state.
internal class PressGestureHandler(
    private val viewConfiguration: z2_2?,
    private val dragDropState: DragDropState,
) : PointerInputEventHandler {

    private fun onPressDown(offset: Offset) {
        // The call is skipped when viewConfiguration is null, but the offset below is still passed
        // on.
        viewConfiguration?.c()
        dragDropState.onPointerOffset(offset)
    }

    /**
     * A tap and a cancel end the same way: both reset the drag through onDragCancel.
     */
    private fun onTap() {
        dragDropState.onDragCancel()
    }

    private fun onCancel() {
        dragDropState.onDragCancel()
    }

    private fun onDrag(change: PointerInputChange, offset: Offset) {
        // Consuming the change tells other pointer handlers that this movement is already handled.
        change.consume()
        dragDropState.onDrag(offset)
    }

    override suspend fun PointerInputScope.invoke() {
        p(
            { offset -> onPressDown(offset) },
            { onTap() },
            { onCancel() },
            { change, offset -> onDrag(change, offset) },
        )
    }
}
