package com.torvera.android.ui.compose.extensions

import P0.B0_2
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.ModifierNodeElement

/**
 * Two instances compare equal only when all parameters match; hashCode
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

    // Two scroll bar elements compare equal when their parameters match.
    override fun equals(other: Any?): Boolean = other is ScrollBarElement &&
        orientation == other.orientation &&
        reverseScrolling == other.reverseScrolling &&
        onDraw == other.onDraw
}
