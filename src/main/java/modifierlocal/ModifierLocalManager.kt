/*
 * Batches modifier-local invalidations and handles them once, after the owner finishes applying
 * changes. invalidateNode, invalidateKey and invalidateDetached queue a node and a key in parallel
 * vectors and register at most one pending callback. updateInvalidatedNodes then walks each queued
 * subtree, collects the consumer nodes that observe the key, and calls onInvalidated on each of
 * them.
 */
package modifierlocal

import app.collection.scatter.MutableVector
import layout.InvalidatingNode
import layout.LayoutNode
import layout.Nodes
import layout.Owner
import layout.requireLayoutNode
import layout.visitSubtreeIf
import comment.ui.Modifier

class ModifierLocalManager(private val owner: Owner) {
    // Set while an update is registered with the owner.
    private var scheduled = false

    // Invalidated nodes for keys.
    private val invalidatedNodes = MutableVector(arrayOfNulls<InvalidatingNode>(16), 0)
    /**
     * Kept parallel to invalidatedNodes: entry i holds the key for node i, so both vectors are
     * always added to and cleared together. The same applies to detachedKeys.
     */
    private val invalidatedKeys = MutableVector(arrayOfNulls<ModifierLocal<*>>(16), 0)

    // Layout nodes whose subtrees are rechecked for keys.
    private val detachedNodes = MutableVector(arrayOfNulls<LayoutNode>(16), 0)
    private val detachedKeys = MutableVector(arrayOfNulls<ModifierLocal<*>>(16), 0)

    fun invalidateNode(node: InvalidatingNode, key: ModifierLocal<*>) {
        invalidatedNodes.add(node)
        invalidatedKeys.add(key)
        scheduleUpdate()
    }

    /**
     * Schedules [updateInvalidatedNodes] with the owner unless already scheduled.
     */
    fun scheduleUpdate() {
        if (!scheduled) {
            scheduled = true
            // The scheduled flag ensures that many invalidations in one apply pass register only
            // one callback.
            owner.registerOnEndApplyChanges { updateInvalidatedNodes() }
        }
    }

    private fun collectAffectedNodes(
        visitor: Modifier.Node,
        key: ModifierLocal<*>,
        collected: MutableSet<InvalidatingNode>
    ) {
        // A consumer whose own readScope holds the key stops the walk below it, because its
        // descendants read its value rather than the changed one. The consumer itself is still
        // collected if it observes the key.
        visitor.visitSubtreeIf(Nodes.ModifierLocal) {
            if (it is ModifierLocalConsumerNode) {
                if (it is InvalidatingNode && it.observer is ModifierLocalScopeObserver &&
                    key in it.observedKeys) {
                    collected += it
                }
                if (key in it.readScope) {
                    return@visitSubtreeIf false
                }
            }
            return@visitSubtreeIf true
        }
    }

    fun invalidateDetached(node: InvalidatingNode, key: ModifierLocal<*>) {
        // The layout node is stored instead of the modifier node, so the later walk can start from
        // that layout node's head even though this node is leaving.
        detachedNodes.add(node.requireLayoutNode())
        detachedKeys.add(key)
        scheduleUpdate()
    }

    /**
     * Collects the affected nodes and invalidates them.
     */
    fun updateInvalidatedNodes() {
        // Cleared first, so that invalidations raised during onInvalidated register a new pass.
        scheduled = false
        // A set, so a node reached from several queued entries is invalidated only once.
        val affected = hashSetOf<InvalidatingNode>()
        detachedNodes.forEachIndexed { index, node ->
            val key = detachedKeys[index]
            // Entries whose layout node is no longer attached are skipped.
            if (node.nodes.head.isAttached) {
                collectAffectedNodes(node.nodes.head, key, affected)
            }
        }
        detachedNodes.clear()
        detachedKeys.clear()

        invalidatedNodes.forEachIndexed { index, node ->
            val key = invalidatedKeys[index]
            if (node.isAttached) {
                collectAffectedNodes(node, key, affected)
            }
        }
        invalidatedNodes.clear()
        invalidatedKeys.clear()
        // Runs only after both queues have been cleared, so any new invalidations queue up for the
        // next pass.
        affected.forEach {
            it.onInvalidated()
        }
    }

    fun invalidateKey(node: InvalidatingNode, key: ModifierLocal<*>) {
        invalidatedNodes.add(node)
        invalidatedKeys.add(key)
        scheduleUpdate()
    }
}
