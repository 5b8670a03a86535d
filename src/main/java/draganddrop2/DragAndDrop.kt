/*
 * Helpers that build drag-and-drop nodes, test whether a packed root position lies inside a node's
 * bounds, forward one event to a target, and run a stop-or-continue traversal callback.
 */
package draganddrop2

import h3.h2_2
import h3.i2_2
import h3.j2_2

fun createDragAndDropModifier(): DragAndDropModifier {
    return DragAndDropNode(onOfferDragAndDropTarget = null)
}

/**
 * The start callback returns the target only for events the predicate accepts, and null for all
 * others.
 */
fun dragAndDropTargetNode(
    predicate: (DragAndDropEvent) -> Boolean,
    target: DragAndDropTarget
): DragAndDropModifierNode {

    return DragAndDropNode(
        onStartDragAndDrop = { event -> if (predicate(event)) target else null }
    )
}

// Positions are two floats packed into a Long; the node size is two ints (width, height) packed the same way.
internal fun DragAndDropNode.containsPositionInRoot(positionInRoot: Long) : Boolean {
    if (!c().R2()) return false

    // Returns false before any bounds math if c().R2() or the coordinates' d() check fails.
    val coords = h3.k_2.q(this).E().also { if (!it.d()) return false }
    val rootPos = f3.u_2.h(coords)
    val minX = Float.fromBits((rootPos shr 32).toInt())
    val minY = Float.fromBits((rootPos and 0xffffffffL).toInt())
    val maxX = minX + (size shr 32).toInt()
    val maxY = minY + (size and 0xffffffff).toInt()
    val inx = (Float.fromBits((positionInRoot shr 32).toInt()))
    val iny = (Float.fromBits((positionInRoot and 0xffffffff).toInt()))
    // Bounds are inclusive: with origin (10, 20) and size 100x50, the point (110, 70) counts as
    // inside.
    return (minX <= inx && inx <= maxX) && (minY <= iny && iny <= maxY)
}

/**
 * onEntered always runs before onEnded, on the same event.
 */
internal fun dispatchToTarget(target: DragAndDropTarget, event: DragAndDropEvent) {
    target.onEntered(event)
    target.onEnded(event)
}

/**
 * j2_2.f is reached only when block returns ContinueTraversal for the receiver.
 */
internal fun <T : i2_2> traverseChildren(receiver: T, block: (T) -> h2_2){
    if(block(receiver) != h2_2.ContinueTraversal) return
    j2_2.f(receiver, block)
}
