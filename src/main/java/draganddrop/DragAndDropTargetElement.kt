/*
 * Element for a drop target: a() creates a node, and b() passes the current callback and target to
 * an existing node.
 */
package draganddrop

import h3.z0_2
import draganddrop2.c_2
import draganddrop2.i_2

internal class DragAndDropTargetElement(
    private val shouldStartDragAndDrop: (startEvent: c_2) -> Boolean,
    private val target: i_2,
) : z0_2<DragAndDropTargetNode>() {
    override fun a(): DragAndDropTargetNode =
        DragAndDropTargetNode(shouldStartDragAndDrop, target)

    override fun b(node: DragAndDropTargetNode) {
        node.updateDragAndDropNode(shouldStartDragAndDrop, target)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DragAndDropTargetElement) return false

        if (target != other.target) return false
        // The callback is matched by reference while the target uses equals, so a new lambda
        // instance makes the elements unequal.
        if (shouldStartDragAndDrop !== other.shouldStartDragAndDrop) return false

        return true
    }

    override fun hashCode(): Int {
        var result = target.hashCode()
        // Mixes both hashes with the usual 31 multiplier.
        result = 31 * result + shouldStartDragAndDrop.hashCode()
        return result
    }
}
