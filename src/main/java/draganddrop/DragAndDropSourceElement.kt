/*
 * Modifier element holding a drag source handler: a() builds a new node from it, and b() hands it
 * to an existing node instead.
 */
package draganddrop

import h3.z0_2

internal class DragAndDropSourceElement(
    private val dragAndDropSourceHandler: suspend DragAndDropScope.() -> Unit,
) : z0_2<DragAndDropSourceHandlerNode>() {

    override fun a(): DragAndDropSourceHandlerNode =
        DragAndDropSourceHandlerNode(dragAndDropSourceHandler)

    override fun b(node: DragAndDropSourceHandlerNode) {
        node.updateDragAndDropSourceHandler(dragAndDropSourceHandler)
    }

    /**
     * Equality and hash depend only on the handler, so elements with equal handlers compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DragAndDropSourceElement) return false

        return dragAndDropSourceHandler == other.dragAndDropSourceHandler
    }

    override fun hashCode(): Int = dragAndDropSourceHandler.hashCode()
}
