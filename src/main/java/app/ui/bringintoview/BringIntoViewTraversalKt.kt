package app.ui.bringintoview

import geometry.FloatRect
import geometry.toRect
import node.InputHandler
import node.NodeKind
import node.nearestAncestor
import node.requireLayoutCoordinates
import unit.toSize

/**
 * Asks the nearest [BringIntoViewModifierNode] ancestor to bring this node into view.
 *
 * The bounds come from [boundsProvider]; when it is absent or returns null, the whole node is
 * used as long as its coordinates are attached.
 */
suspend fun InputHandler.visitBringIntoViewAncestors(
        boundsProvider: Function0<FloatRect?>? = null,
) {
    // A detached node has no ancestors or coordinates to resolve, so nothing is requested.
    if (!node.isAttached) return
    // Node kind bit under which bring-into-view nodes are registered.
    val parent = nearestAncestor(NodeKind<BringIntoViewModifierNode>(1 shl 19)) ?: return
    val childCoordinates = requireLayoutCoordinates()
    parent.bringChildIntoView(
            childCoordinates,
    ) {
        // Evaluated when the parent asks. Falls back to the node's full size at the origin, e.g.
        // 100x40 gives (0, 0, 100, 40), or null once detached.
        boundsProvider?.invoke()
                ?: childCoordinates.takeIf { it.isAttached }?.let { it.size.toSize().toRect() }
    }
}
