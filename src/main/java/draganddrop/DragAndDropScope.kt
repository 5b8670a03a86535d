package draganddrop

import b3.h0_2
import draganddrop2.k_2

/**
 * Pointer input scope from which a drag-and-drop transfer can be started.
 */
interface DragAndDropScope : h0_2 {
    /**
     * Called from the source handler to begin a transfer carrying this data.
     */
    fun startDragTransfer(transferData: k_2)
}
