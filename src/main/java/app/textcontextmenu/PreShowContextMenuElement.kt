/*
 * Modifier element that creates a PreShowContextMenuNode with an optional suspend callback taking
 * an Offset, and passes any newer callback to that same node.
 */
package app.textcontextmenu

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.ModifierNodeElement

internal class PreShowContextMenuElement(
    private val onPreShowContextMenu: (suspend (offset: Offset) -> Unit)?
) : ModifierNodeElement<PreShowContextMenuNode>() {

    override fun create(): PreShowContextMenuNode {
        return PreShowContextMenuNode(onPreShowContextMenu)
    }

    override fun update(node: PreShowContextMenuNode) {
        node.setOnPreShowContextMenu(onPreShowContextMenu)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreShowContextMenuElement) return false
        // Callbacks are compared by reference, so a fresh lambda instance makes the elements
        // unequal and Compose calls update instead of keeping the old callback.
        return onPreShowContextMenu === other.onPreShowContextMenu
    }

    override fun hashCode(): Int {
        return onPreShowContextMenu?.hashCode() ?: 0
    }
}
