package app.textcontextmenu

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

/**
 * A modifier node that adds a filter block to the [androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope]'s filters.
 */
internal class TextContextMenuFilterNode : Modifier.Node(), TraversableNode {

    /**
     * Same key as TextContextMenuDataNode, so buildTextContextMenu reaches this node in the same
     * traversal and passes filter to addFilter.
     */
    override val traverseKey: Any
        get() = TextContextMenuDataTraverseKey

    /**
     * The filter block that tells whether an item can be shown or not.
     */
    val filter: (TextContextMenuComponent) -> Boolean
        get() = throw NullPointerException()
}
