/*
 * Forwards h0_2 members to the delegate and adds startDragTransfer.
 */
package draganddrop

import b3.h0_2
import f4.t_2
import draganddrop2.e_2
import draganddrop2.k_2

internal class DragAndDropSourceScope(
    private val delegate: h0_2,
    private val dragAndDropManager: e_2,
    private val node: DragAndDropSourceNode,
) : DragAndDropScope, h0_2 by delegate {

    override fun startDragTransfer(transferData: k_2) {
        // drawDragDecoration is read at call time, so the node's latest value is used.
        dragAndDropManager.C2(transferData, t_2.f(a()), node.drawDragDecoration)
    }
}
