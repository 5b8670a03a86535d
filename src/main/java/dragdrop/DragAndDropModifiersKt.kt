/*
 * Compose modifiers that make an edit-section item draggable and report where items sit on screen,
 * all feeding one shared DragAndDropState. A source is drawn only while it is the dragged item,
 * shifted in its graphics layer by the state's pointer offset, and it turns drag gestures into
 * onDragStart, onDrag, onDragEnd and onDragCancel calls. Sources and targets both record their
 * layout coordinates after each layout, and the state later hit-tests the drop point against them.
 */
package dragdrop

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import recipe.edit.components.RecipeEditSection.RecipeEditAction as EditSectionItem

fun Modifier.dragAndDropSource(
    dragAndDropState: DragAndDropState,
    item: EditSectionItem
): Modifier {
    // When nothing is dragged, getDraggedItem() is null, so every source takes the transparent
    // branch; only the one dragged item is ever visible.
    val modifier = if (item == dragAndDropState.getDraggedItem()) {
        Modifier
            .alpha(1f)
            .graphicsLayer { applyDragOffset(dragAndDropState, this) }
    } else {
        Modifier.alpha(0f)
    }

    return this
        .then(modifier)
        .pointerInput(item) {
            detectDragGestures(
                onDragStart = { dragAndDropState.onDragStart(item, it) },
                onDragEnd = { dragAndDropState.onDragEnd() },
                onDragCancel = { dragAndDropState.onDragCancel() },
                onDrag = { change, dragAmount ->
                    change.consume()
                    dragAndDropState.onDrag(dragAmount)
                }
            )
        }
        .onGloballyPositioned { recordLayoutCoordinates(dragAndDropState, item, it) }
}

private fun applyDragOffset(
    dragAndDropState: DragAndDropState,
    graphicsLayer: GraphicsLayerScope,
) {
    with(graphicsLayer) {
        // Translation is the sum of drag deltas since onDragStart, e.g. drags of (10,0) then
        // (5,-3) move the item by (15,-3).
        translationX = dragAndDropState.getPointerOffset().x
        translationY = dragAndDropState.getPointerOffset().y
    }
}

private fun recordLayoutCoordinates(
    dragAndDropState: DragAndDropState,
    item: EditSectionItem,
    layoutCoordinates: LayoutCoordinates,
) {
    dragAndDropState.setLayoutCoordinates(item, layoutCoordinates)
}

fun Modifier.dragAndDropTarget(
    dragAndDropState: DragAndDropState,
    item: EditSectionItem
): Modifier = this.then(
    Modifier.onGloballyPositioned { recordTargetCoordinates(dragAndDropState, item, it) }
)

private fun recordTargetCoordinates(
    dragAndDropState: DragAndDropState,
    item: EditSectionItem,
    layoutCoordinates: LayoutCoordinates,
) {
    dragAndDropState.setLayoutCoordinates(item, layoutCoordinates)
}
