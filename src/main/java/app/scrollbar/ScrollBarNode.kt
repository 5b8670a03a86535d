/*
 * Draws a scrollbar over the content and fades it in and out as nested scrolling happens. The
 * nested scroll connection watches movement consumed along the configured orientation and pushes a
 * signal into a one-slot shared flow. A coroutine launched on attach collects that flow: it snaps
 * alpha to full, waits, then animates alpha back to zero. Each draw pass reads the resource colour
 * and layout direction, works out bar placement and reversal, draws the content, then hands these
 * to the supplied lambda, which reads alpha through a getter.
 */
package app.scrollbar

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScrollModifierNode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Velocity
import app.ui.R
import app.ui.extensions.getColorCompat
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ScrollBarNode(
    orientation: Orientation,
    reverseScrolling: Boolean,
    onDraw: DrawScope.(reverse: Boolean, leftJustified: Boolean, color: Color, alpha: () -> Float) -> Unit
) : DrawModifierNode, DelegatingNode(), CompositionLocalConsumerModifierNode {
    var reverseScrolling: Boolean = reverseScrolling
        set(value) {
            field = value
        }
    var orientation: Orientation = orientation
        set(value) {
            field = value
        }

    var onDraw: DrawScope.(reverse: Boolean, leftJustified: Boolean, color: Color, alpha: () -> Float) -> Unit =
        onDraw
        set(value) {
            field = value
        }

    /**
     * Emits whenever a nested scroll consumed movement along the orientation.
     */
    private val scrollEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Starts at zero, so the bar stays invisible until the first consumed scroll.
     */
    private val alpha = Animatable(0f)

    override fun ContentDrawScope.draw() {
        // The resource colour is always fixed at half opacity; the fade is carried separately by
        // the alpha getter.
        val color = Color(
            color = currentValueOf(LocalContext)
                .getColorCompat(R.color.scroll_bar)
        ).copy(alpha = 0.5f)
        val layoutDirection = currentValueOf(LocalLayoutDirection)
        val isLtr = layoutDirection == LayoutDirection.Ltr
        // Vertical bars follow layout direction (left in LTR, right in RTL); horizontal bars
        // always report true.
        val leftJustified = if (orientation == Orientation.Vertical) {
            isLtr
        } else {
            true
        }
        // Horizontal bars flip reversal in RTL, so reverseScrolling=false under RTL gives
        // reverse=true; vertical bars pass the flag through unchanged.
        val reverse =
            if (orientation == Orientation.Horizontal) {
                if (isLtr) {
                    reverseScrolling
                } else {
                    !reverseScrolling
                }
            } else {
                reverseScrolling
            }

        // Content is drawn first so the bar paints on top of it.
        drawContent()
        onDraw.invoke(
            this,
            reverse,
            leftJustified,
            color,
            alpha::value
        )
    }

    override fun onMeasureResultChanged() {
        super.onMeasureResultChanged()
    }

    override fun onAttach() {
        // Delegating the nested scroll node lets this node receive post-scroll callbacks from
        // scrollable descendants.
        delegate(
            nestedScrollModifierNode(
                connection = nestedScrollConnection,
                dispatcher = null,
            ),
        )
        coroutineScope.launch {
            // Each new scroll event restarts the show-then-fade sequence.
            scrollEvents.collectLatest {
                // Snapping makes the bar appear at once; it then stays fully visible for 300 ms
                // before fading.
                alpha.snapTo(1f)
                delay(300)
                alpha.animateTo(0f, ScrollbarFadeSpec)
            }
        }
    }

    private val nestedScrollConnection = object : NestedScrollConnection {
        override suspend fun onPreFling(available: Velocity): Velocity {
            return super.onPreFling(available)
        }

        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            return super.onPreScroll(available, source)
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            // Only the axis matching the orientation counts, so a vertical bar ignores horizontal
            // movement.
            val value = when (orientation) {
                Orientation.Horizontal -> {
                    consumed.x
                }

                Orientation.Vertical -> {
                    consumed.y
                }
            }
            val hasScrollChanged = value != 0f
            if (hasScrollChanged) {
                // tryEmit never suspends; with one extra slot and DROP_OLDEST, a burst of scrolls
                // collapses into the latest signal.
                scrollEvents.tryEmit(Unit)
            }
            // Returning zero means nothing leftover is consumed, so remaining scroll still reaches
            // parents.
            return Offset.Zero
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            return super.onPostFling(consumed, available)
        }
    }
}
