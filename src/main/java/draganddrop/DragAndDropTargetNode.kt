/*
 * Drop target node that keeps one j_2 child, built by g_2.b from the current callback and target.
 * The child is rebuilt only when the target changes.
 */
package draganddrop

import h3.m_2
import draganddrop2.c_2
import draganddrop2.g_2
import draganddrop2.i_2
import draganddrop2.j_2

internal class DragAndDropTargetNode(
    shouldStartDragAndDrop: (startEvent: c_2) -> Boolean,
    target: i_2,
) : m_2() {

    private var dragAndDropNode: j_2? = null
    private var target = target
        set(value) {
            // The same target leaves the existing child in place. A different target first passes
            // the old child to o3 and then builds the replacement.
            if (value != field) {
                dragAndDropNode?.let { o3(it) }
                field = value
                createDragAndDropNode()
            }
        }
    private var shouldStartDragAndDrop: (startEvent: c_2) -> Boolean =
        shouldStartDragAndDrop

    override fun U2() {
        createDragAndDropNode()
    }

    override fun V2() {
        // This throws NullPointerException if no child has been built yet.
        o3(dragAndDropNode!!)
    }

    fun updateDragAndDropNode(
        shouldStartDragAndDrop: (startEvent: c_2) -> Boolean,
        target: i_2,
    ) {
        this.shouldStartDragAndDrop = shouldStartDragAndDrop
        this.target = target
    }

    private fun createDragAndDropNode() {
        // Reads the current callback on each call, so updating it needs no new node
        dragAndDropNode = l3(g_2.b({ shouldStartDragAndDrop(it) }, target))
    }
}
