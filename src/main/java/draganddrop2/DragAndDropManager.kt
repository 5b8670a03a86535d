/*
 * Declares starting a drag from transfer data, a packed decoration size and a drawing block.
 */
package draganddrop2

interface DragAndDropManager {
    fun startDragAndDrop(
        transferData: DragAndDropTransferData,
        decorationSize: Long,
        drawDragDecoration: q2.f_2.() -> Unit
    ): Boolean
}
