/*
 * Modifier element that creates a TextContextMenuNode from a builder lambda taking a Context. On
 * recomposition it moves the new lambda into the existing node rather than building a new node.
 */
package app.textcontextmenu

import android.content.Context
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.ui.node.ModifierNodeElement

internal class TextContextMenuElement(
    private val builder: TextContextMenuBuilderScope.(Context) -> Unit
) : ModifierNodeElement<TextContextMenuNode>() {

    override fun create(): TextContextMenuNode {
        return TextContextMenuNode(builder)
    }

    override fun update(node: TextContextMenuNode) {
        node.setBuilder(builder)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextContextMenuElement) return false
        // Builders are compared by reference, so any new lambda instance causes update to be
        // called.
        return builder === other.builder
    }

    override fun hashCode(): Int {
        return builder.hashCode()
    }
}
