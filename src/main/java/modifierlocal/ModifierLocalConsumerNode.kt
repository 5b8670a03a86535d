package modifierlocal

import layout.DelegatableNode
import layout.Nodes
import layout.visitAncestors
import stacktrace.Diagnostics

/**
 * A [ModifierLocalNode] that provides values and reads them from its ancestors.
 */
interface ModifierLocalConsumerNode : ModifierLocalNode, DelegatableNode {
    /**
     * The values this node provides for [ModifierLocal] keys.
     */
    val readScope: ModifierLocalReadScope

        get() = EmptyModifierLocalReadScope

    /**
     * Returns the value provided by the nearest ancestor for this key, or the key's default.
     */
    override val <T> ModifierLocal<T>.current: T
        get() {
            // Values come from walking ancestors, so the node must be attached.
            if (!node.isAttached) {
                Diagnostics.fail("ModifierLocal accessed from an unattached node")
            }
            // The nearest ancestor providing the key wins. If none does, a fresh default is built
            // on every read.
            visitAncestors(Nodes.ModifierLocal) {
                if (this in it.readScope) {
                    return it.readScope[this]
                }
            }
            return defaultFactory()
        }
}
