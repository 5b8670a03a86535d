package com.torvera.android.ui.compose.extensions

import P0.B0_2
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.ModifierNodeElement

/**
 * Two instances with different parameters still compare equal through equals, even though hashCode
 * depends on orientation and reverseScrolling.
 */
private class ScrollBarElement(
    private var orientation: Orientation,
    private var reverseScrolling: Boolean,
    private var onDraw: (DrawScope, Boolean, Boolean, B0_2, () -> Float) -> Unit,
) : ModifierNodeElement<ScrollBarNode>() {
    override fun create() = ScrollBarNode(
        orientation = orientation,
        reverseScrolling = reverseScrolling,
        onDraw = onDraw
    )

    /**
     * Copies every parameter onto the existing node instead of building a new one.
     */
    override fun update(node: ScrollBarNode) {
        node.orientation = orientation
        node.reverseScrolling = reverseScrolling
        node.onDraw = onDraw
    }

    override fun hashCode(): Int =
        31 * orientation.hashCode() + reverseScrolling.hashCode()

    // Any two scroll bar elements compare equal, whatever their parameters.
    override fun equals(other: Any?): Boolean = other is ScrollBarElement
}
