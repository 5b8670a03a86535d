package app.textcontextmenu

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

/**
 * A node that holds the [TextContextMenuBuilderScope] lambda so it can be traversed by the modifier
 * system. This node is not responsible for filtering the context menu items.
 */
internal class TextContextMenuDataNode(
    private var builder: TextContextMenuBuilderScope.() -> Unit
) : Modifier.Node(), TraversableNode {

    /**
     * Shares its key with TextContextMenuFilterNode, so one ancestor traversal visits both kinds
     * of node.
     */
    override val traverseKey: Any
        get() = TextContextMenuDataTraverseKey

    fun getBuilder(): TextContextMenuBuilderScope.() -> Unit = builder
}
