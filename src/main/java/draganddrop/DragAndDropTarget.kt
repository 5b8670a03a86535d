/*
 * Appends a DragAndDropTargetElement built from the callback and target to this r_2.
 */
package draganddrop

import h2.r_2
import draganddrop2.c_2
import draganddrop2.i_2

fun r_2.dragAndDropTarget(
    shouldStartDragAndDrop: (startEvent: c_2) -> Boolean,
    target: i_2,
): r_2 {
    return this.I1(DragAndDropTargetElement(shouldStartDragAndDrop, target))
}
