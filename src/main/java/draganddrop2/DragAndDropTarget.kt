/*
 * Callbacks for drag stages; every stage except onDrop does nothing by default, so implementers
 * need supply only onDrop.
 */
package draganddrop2

interface DragAndDropTarget {

    fun onStarted(event: DragAndDropEvent) {}

    fun onEntered(event: DragAndDropEvent) {}

    fun onMoved(event: DragAndDropEvent) {}

    fun onExited(event: DragAndDropEvent) {}

    fun onEnded(event: DragAndDropEvent) {}

    fun onDrop(event: DragAndDropEvent): Boolean
}
