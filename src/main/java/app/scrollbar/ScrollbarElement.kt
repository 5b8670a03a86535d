/*
 * Maps the scrollbar arguments onto a ScrollBarNode. create builds a node from them and update
 * copies them onto an existing node, which Compose calls when equals reports a changed element.
 */
package app.scrollbar

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.ModifierNodeElement

internal class ScrollbarElement(
    private val orientation: Orientation,
    private val reverseScrolling: Boolean,
    private val onDraw: DrawScope.(
        reverseScrolling: Boolean,
        isThumbOnEdge: Boolean,
        color: Color,
        thumbAlpha: () -> Float
    ) -> Unit
) : ModifierNodeElement<ScrollBarNode>() {
    override fun create(): ScrollBarNode {
        return ScrollBarNode(orientation, reverseScrolling, onDraw)
    }

    override fun update(node: ScrollBarNode) {
        node.orientation = orientation
        node.reverseScrolling = reverseScrolling
        node.onDraw = onDraw
    }

    /**
     * onDraw is compared by equality, so a new lambda instance counts as a change and triggers
     * update.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollbarElement) return false
        return orientation == other.orientation &&
            reverseScrolling == other.reverseScrolling &&
            onDraw == other.onDraw
    }

    /**
     * Leaves out onDraw, which still keeps equal elements hashing equally, since they also match
     * on the fields that are hashed.
     */
    override fun hashCode(): Int {
        return orientation.hashCode() * 31 + reverseScrolling.hashCode()
    }
}
