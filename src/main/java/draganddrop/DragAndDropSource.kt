/*
 * Public entry point that passes the block straight to dragAndDropSourceNode.
 */
package draganddrop

import h2.r_2

fun r_2.dragAndDropSource(
    block: suspend DragAndDropScope.() -> Unit,
): r_2 {
    return this.dragAndDropSourceNode(block)
}
