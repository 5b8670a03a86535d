/*
 * Appends a DragAndDropSourceElement wrapping the block to this r_2 through I1.
 */
package draganddrop

import h2.r_2

fun r_2.dragAndDropSourceNode(
    block: suspend DragAndDropScope.() -> Unit,
): r_2 = this.I1(DragAndDropSourceElement(block))
