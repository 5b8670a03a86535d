/*
 * Holds one drag at a time: which item is dragged, where the touch landed inside it, the pointer's
 * position in root coordinates, and the accumulated offset used to draw it. onDragStart seeds
 * these values from the item's recorded layout coordinates, and onDrag adds each delta. onDragEnd
 * hit-tests the final pointer position against every other recorded item, calls onItemSwitch for
 * the first hit, then resets. The values live in Compose state so readers such as graphicsLayer
 * blocks see changes, while the coordinate map is a plain map that the modifiers fill.
 */
package dragdrop

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import recipe.edit.components.RecipeEditSection.RecipeEditAction as EditSectionItem

class DragAndDropState(
    private val onItemSwitch: (draggedItem: EditSectionItem, targetItem: EditSectionItem) -> Unit
) {
    private val dragOffset = mutableStateOf(Offset.Zero)
    private val draggedItem = mutableStateOf<EditSectionItem?>(null)
    private val pointerOffset = mutableStateOf(Offset.Zero)
    private val dragPointerPosition = mutableStateOf<Offset?>(null)
    /**
     * Holds one entry per item, overwritten on each layout pass; entries are never removed, so
     * every lookup checks isAttached.
     */
    private val layoutCoordinatesByItem =
        mutableMapOf<EditSectionItem, LayoutCoordinates>()

    fun getDraggedItem(): EditSectionItem? = draggedItem.value
    private fun getDragOffset(): Offset = dragOffset.value
    fun getPointerOffset(): Offset = pointerOffset.value
    private fun getDragPointerPosition(): Offset? = dragPointerPosition.value

    private fun findDropTarget(
        dropPointerGlobalPosition: Offset,
        excludeItem: EditSectionItem
    ): EditSectionItem? {
        // Returns the first attached item other than the dragged one whose root bounds contain the
        // point; when bounds overlap, the map's order decides.
        return layoutCoordinatesByItem
            .filterKeys { it != excludeItem }
            .entries
            .find { (_, coords) ->
                val isAttached = coords.isAttached
                isAttached && coords.boundsInRoot().contains(dropPointerGlobalPosition)
            }
            ?.key
    }

    private fun setDraggedItem(item: EditSectionItem?) {
        draggedItem.value = item
    }

    private fun setDragOffset(offset: Offset) {
        this.dragOffset.value = offset
    }

    private fun setPointerOffset(offset: Offset) {
        this.pointerOffset.value = offset
    }

    private fun setDragPointerPosition(position: Offset?) {
        this.dragPointerPosition.value = position
    }

    private fun reset() {
        setDraggedItem(null)
        setPointerOffset(Offset.Zero)
        setDragOffset(Offset.Zero)
        setDragPointerPosition(null)
    }

    fun onDragStart(item: EditSectionItem, offset: Offset) {
        setDraggedItem(item)
        setDragOffset(offset)

        // Root position of the item's top-left plus the touch offset, e.g. an item at (0,200)
        // touched at (30,40) gives (30,240); it is null when the item has no attached coordinates,
        // which rules out a drop.
        val positionWithOffset = layoutCoordinatesByItem[item]
            ?.takeIf { it.isAttached }
            ?.localToRoot(Offset.Zero)
            ?.let { it + getDragOffset() }
        setDragPointerPosition(positionWithOffset)
        setPointerOffset(Offset.Zero)
    }

    fun onDrag(dragAmount: Offset) {
        // Deltas outside a drag are ignored, and the pointer position only advances if onDragStart
        // could compute it.
        getDraggedItem() ?: return
        getDragPointerPosition()?.let { position ->
            setDragPointerPosition(position + dragAmount)
        }
        setPointerOffset(getPointerOffset() + dragAmount)
    }

    fun onDragEnd() {
        val item = getDraggedItem()
        val pointerPos = getDragPointerPosition()

        if (item != null && pointerPos != null) {
            findDropTarget(pointerPos, item)?.let { target ->
                onItemSwitch(item, target)
            }
        }
        reset()
    }

    fun onDragCancel() {
        reset()
    }

    fun setLayoutCoordinates(item: EditSectionItem, layoutCoordinates: LayoutCoordinates) {
        layoutCoordinatesByItem[item] = layoutCoordinates
    }
}
