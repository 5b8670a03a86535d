/*
 * Builds the text context menu data for a node by walking the ancestors registered under
 * TextContextMenuDataTraverseKey. Data nodes run their builder lambdas against one shared
 * TextContextMenuBuilderScope, and filter nodes add their filters to that same scope. build() is
 * called only after the walk finishes, so every contribution is in place before the result is
 * made.
 */
package app.textcontextmenu

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.traverseAncestors

fun DelegatableNode.buildTextContextMenu(): TextContextMenuData {
    val builder = TextContextMenuBuilderScope()
    addTraverseKeyModifier(
        filterBlock = builder::addFilter,
        builderBlock = { block -> block(builder) }
    )
    return builder.build()
}

// Visits every ancestor node registered under the text context menu key.
private fun DelegatableNode.addTraverseKeyModifier(
    filterBlock: ((TextContextMenuComponent) -> Boolean) -> Unit,
    builderBlock: (TextContextMenuBuilderScope.() -> Unit) -> Unit
) {
    // Ancestors are visited nearest first, so closer nodes add their items and filters before
    // outer ones. Each lambda returns true, which keeps the walk going up to the root.
    traverseAncestors(TextContextMenuDataTraverseKey) { traversableNode ->
        traversableNode.traverseFilter(filterBlock, builderBlock)
    }
}

private fun TraversableNode.traverseFilter(
    filterBlock: ((TextContextMenuComponent) -> Boolean) -> Unit,
    builderBlock: (TextContextMenuBuilderScope.() -> Unit) -> Unit
): Boolean {
    when (this) {
        is TextContextMenuDataNode -> {
            builderBlock(getBuilder())
            return true
        }

        is TextContextMenuFilterNode -> {
            filterBlock(filter)
            return true
        }

        else -> throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
    }
}
