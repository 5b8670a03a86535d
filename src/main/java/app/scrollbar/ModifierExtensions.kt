/*
 * Collects Compose helpers: padding addition, a fixed aspect ratio, alpha toggling, a dashed
 * border, a lazy-list scrollbar, window-visibility callbacks and a touch listener. The scrollbar
 * path runs from verticalScrollbar into scrollbarWithState, which works out thumb length and
 * offset from LazyListState.layoutInfo inside the lambda it hands to drawScrollbar. drawScrollbar
 * wraps that lambda in a ScrollbarElement, and drawScrollbarThumb turns the numbers into one
 * rectangle. The visibility modifiers all go through onElementVisibilityOnWindowChange, which
 * keeps one remembered state per element and reports each change through a LaunchedEffect.
 */
package app.scrollbar

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Composable only because it reads LocalLayoutDirection; both operands resolve start and end in
 * that direction before the sides are summed.
 */
@Composable
operator fun PaddingValues.plus(value: PaddingValues): PaddingValues {
    val layoutDirection = LocalLayoutDirection.current
    return PaddingValues(
        start = calculateStartPadding(layoutDirection) + value.calculateStartPadding(layoutDirection),
        top = calculateTopPadding() + value.calculateTopPadding(),
        end = calculateEndPadding(layoutDirection) + value.calculateEndPadding(layoutDirection),
        bottom = calculateBottomPadding() + value.calculateBottomPadding()
    )
}

/**
 * Fixes width divided by height to the given constant.
 */
fun Modifier.weightedFraction() = this.aspectRatio(0.86956525f)

/**
 * Hides the element at 0 alpha, but it still takes layout space.
 */
fun Modifier.alphaByEnabled(isEnabled: Boolean): Modifier {
    return this.alpha(if (isEnabled) 1f else 0f)
}

/**
 * Used as the thumb's thickness, converted to pixels when drawing.
 */
private val ScrollbarThumbInset: Dp = 4.dp
internal val ScrollbarFadeSpec: TweenSpec<Float> = tween(durationMillis = 250)

/**
 * Places the thumb along the scroll axis at startOffset, measured from the far edge when
 * reverseDirection is set. It sits against the right or bottom edge when atEnd is set, otherwise
 * against the left or top edge.
 */
private fun DrawScope.drawScrollbarThumb(
    orientation: Orientation,
    reverseDirection: Boolean,
    atEnd: Boolean,
    color: Color,
    alpha: () -> Float,
    thumbSize: Float,
    startOffset: Float
) {
    val thumbThicknessPx = ScrollbarThumbInset.toPx()
    val topLeft: Offset
    val thumbRectSize: Size

    if (orientation == Orientation.Horizontal) {
        topLeft = Offset(
            x = if (reverseDirection) size.width - startOffset - thumbSize else startOffset,
            y = if (atEnd) size.height - thumbThicknessPx else 0f
        )
        thumbRectSize = Size(width = thumbSize, height = thumbThicknessPx)
    } else {
        // Vertical example: height 1000, startOffset 205, thumbSize 100 and reversed gives y =
        // 1000 - 205 - 100 = 695.
        topLeft = Offset(
            x = if (atEnd) size.width - thumbThicknessPx else 0f,
            y = if (reverseDirection) size.height - startOffset - thumbSize else startOffset
        )
        thumbRectSize = Size(width = thumbThicknessPx, height = thumbSize)
    }

    // alpha is a provider, read at draw time, so the current value is used on every draw.
    drawRect(alpha = alpha(), color = color, topLeft = topLeft, size = thumbRectSize)
}

/**
 * Only packages the arguments into a ScrollbarElement; all drawing happens in onDraw.
 */
fun Modifier.drawScrollbar(
    orientation: Orientation,
    reverseScrolling: Boolean,
    onDraw: DrawScope.(
        reverseScrolling: Boolean,
        isThumbOnEdge: Boolean,
        color: Color,
        thumbAlpha: () -> Float
    ) -> Unit
): Modifier = then(
    ScrollbarElement(
        orientation = orientation,
        reverseScrolling = reverseScrolling,
        onDraw = onDraw
    )
)

private fun Modifier.scrollbarWithState(
    state: LazyListState,
    orientation: Orientation,
    reverseScrolling: Boolean
): Modifier {
    return drawScrollbar(orientation, reverseScrolling) { isReversed, isThumbOnEdge, color, alpha ->
        val layoutInfo = state.layoutInfo
        val viewportSize = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
        val visibleItems = layoutInfo.visibleItemsInfo
        val totalVisibleItemsSize = visibleItems.sumOf { it.size }

        // Scrollable when some items are not laid out, or the laid-out ones are longer than the
        // viewport.
        val isScrollable =
            visibleItems.size < layoutInfo.totalItemsCount || totalVisibleItemsSize > viewportSize

        if (isScrollable) {
            // Item size is estimated from the visible items only, so the thumb assumes every item
            // has that average size.
            val averageItemSize = if (visibleItems.isEmpty()) {
                0f
            } else {
                totalVisibleItemsSize.toFloat() / visibleItems.size
            }

            val layoutSize = if (orientation == Orientation.Horizontal) {
                size.width
            } else {
                size.height
            }

            // Example: 5 visible items totalling 1000 px give an average of 200; with 50 items the
            // content is 10000 px, and a 1000 px viewport on a 1000 px track gives a 100 px thumb.
            val thumbContentSize = layoutInfo.totalItemsCount * averageItemSize
            val thumbSize = (viewportSize / thumbContentSize) * layoutSize

            val firstVisibleItemOffset = if (visibleItems.isEmpty()) {
                0f
            } else {
                // The first item's offset is negative once it has scrolled partly out, so
                // subtracting it moves the thumb further. With index 10 and offset -50: (2000 +
                // 50) / 10000 * 1000 = 205 px.
                val firstItem = visibleItems.first()
                ((firstItem.index * averageItemSize) - firstItem.offset) / thumbContentSize * layoutSize
            }

            drawScrollbarThumb(
                orientation = orientation,
                reverseDirection = isReversed,
                atEnd = isThumbOnEdge,
                color = color,
                alpha = alpha,
                thumbSize = thumbSize,
                startOffset = firstVisibleItemOffset
            )
        }
    }
}

fun Modifier.verticalScrollbar(
    state: LazyListState,
    reverseScrolling: Boolean = false
): Modifier {
    return scrollbarWithState(state, Orientation.Vertical, reverseScrolling)
}

@Composable
fun Modifier.dashBorder(
    shape: Shape,
    dashLength: Dp = 5.dp,
    gapLength: Dp = 5.dp,
    strokeWidth: Dp = 1.dp
): Modifier {
    return this.drawWithContent {
        drawDashBorderContent(dashLength, gapLength, strokeWidth, shape)
    }
}

private fun ContentDrawScope.drawDashBorderContent(
    dashLength: Dp,
    gapLength: Dp,
    strokeWidth: Dp,
    shape: Shape
) {
    // Intervals alternate dash, then gap, and phase 0 starts the outline with a dash.
    val dashEffectDraw = PathEffect.dashPathEffect(
        intervals = floatArrayOf(dashLength.toPx(), gapLength.toPx()),
        phase = 0f
    )
    val strokeStyle = Stroke(width = strokeWidth.toPx(), pathEffect = dashEffectDraw)

    // Content is drawn first so the outline lands on top of it; the outline colour is always
    // black.
    drawContent()

    drawOutline(
        outline = shape.createOutline(size, layoutDirection, this),
        color = Color.Black,
        style = strokeStyle
    )
}

/**
 * Fires on each change to FULLY_VISIBLE, not continuously while the element stays fully visible.
 */
fun Modifier.onFullyVisible(onFullyVisible: () -> Unit): Modifier = this.onElementVisibilityOnWindowChange {
    if (it == ItemVisibility.FULLY_VISIBLE) onFullyVisible()
}

fun Modifier.onPartiallyVisible(onFullyVisible: () -> Unit): Modifier = this.onElementVisibilityOnWindowChange {
    if (it == ItemVisibility.PARTIALLY_VISIBLE) onFullyVisible()
}

/**
 * Only the vertical axis is checked: the element's window y range is compared with its parent's
 * window bounds, with both ends inclusive.
 */
fun Modifier.onElementVisibilityOnWindowChange(onVisibilityChanged: (ItemVisibility) -> Unit): Modifier {
    return this.composed {
        // Reading the value as the LaunchedEffect key makes this recompose when the positioning
        // callback writes a new state. The effect restarts only when the value differs, and it
        // first reports NOT_VISIBLE once on entry.
        val itemVisibility by remember { derivedStateOf { mutableStateOf(ItemVisibility.NOT_VISIBLE) } }
        LaunchedEffect(itemVisibility.value) {
            onVisibilityChanged.invoke(itemVisibility.value)
        }
        this.onGloballyPositioned { coordinates ->
            val parentBounds = coordinates.parentLayoutCoordinates?.boundsInWindow()
            itemVisibility.value = if (parentBounds == null) {
                ItemVisibility.NOT_VISIBLE
            } else {
                val topPosition = coordinates.positionInWindow().y
                val bottomPosition = topPosition + coordinates.size.height
                // Example: parent spans 0 to 800 and the element's top is at 700 with height 200,
                // so its bottom is at 900; only the top is inside, giving PARTIALLY_VISIBLE.
                val isTopVisible = topPosition in parentBounds.top..parentBounds.bottom
                val isBottomVisible = bottomPosition in parentBounds.top..parentBounds.bottom
                when {
                    isTopVisible && isBottomVisible -> ItemVisibility.FULLY_VISIBLE
                    isTopVisible || isBottomVisible -> ItemVisibility.PARTIALLY_VISIBLE
                    else -> ItemVisibility.NOT_VISIBLE
                }
            }
        }
    }
}

fun Modifier.onTouch(onTouch: (isTouched: Boolean, isReleased: Boolean) -> Unit): Modifier {
    // Keyed on the lambda, so a new lambda instance restarts the loop.
    return pointerInput(onTouch) {
        awaitPointerEventScope {
            while (true) {
                // The Initial pass sees events before children do, and nothing is consumed, so
                // children still receive them. Each pointer change is reported separately, so
                // multiple fingers produce multiple calls.
                val event = awaitPointerEvent(PointerEventPass.Initial)
                event.changes.forEach { pointerInputChange ->
                    if (pointerInputChange.changedToDown()) {
                        onTouch(true, false)
                    }
                    if (pointerInputChange.changedToUp()) {
                        onTouch(false, true)
                    }
                }
            }
        }
    }
}
