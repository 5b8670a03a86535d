/*
 * Lets meal-plan items be dragged and dropped into a list at a chosen slot. A source item starts a
 * platform drag carrying its id as plain text. A target column draws a header and its items, and
 * records their root-space tops and heights as they are laid out. During a drag it turns the
 * pointer's Y into an insertion index, shows a divider at that slot and scrolls the outer
 * container near its edges. On drop it passes the id and index to onItemDropped.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package meal.plan.draggable

import android.content.ClipData
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.draganddrop.dragAndDropSource
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draganddrop.DragAndDropTransferData
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Animates in a 2dp line when this slot is the current drop index. The divider color sits 8dp in
 * from each side of a faint surface tint.
 */
@Composable
private fun DropSlotDivider(
    isDropTarget: Boolean,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(
        visible = isDropTarget,
        modifier = modifier
            .background(AppTheme.colors.surface.copy(alpha = 0.1f))
            .padding(horizontal = 8.dp)
            .background(AppTheme.colors.divider)
            .padding(horizontal = 8.dp)
            .fillMaxWidth(),
    ) {
        Spacer(modifier = Modifier.height(2.dp))
    }
}

/**
 * A tap goes to onClick and long click is disabled. A drag past touch slop starts a transfer whose
 * clip holds only the id as plain text.
 */
@Composable
fun MealPlanDraggableSourceItem(
    id: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = LocalIndication.current,
                onLongClick = null,
                onClick = onClick,
            )
            .dragAndDropSource {
                // The transfer starts as soon as the drag is detected, so nothing is done per
                // move.
                detectDragGestures(
                    onDragStart = {
                        startTransfer(
                            DragAndDropTransferData(
                                ClipData.newPlainText(
                                    "mealapp:meal_plan_item",
                                    id,
                                ),
                            ),
                        )
                    },
                    onDrag = { _, _ -> },
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

@Composable
fun <T> MealPlanDraggableTargetItem(
    items: List<T>,
    key: (T) -> Any,
    scrollState: ScrollState,
    scrollableContainerBounds: Rect,
    isDragging: Boolean,
    onItemDropped: (String, Int) -> Unit,
    header: @Composable () -> Unit,
    itemContent: @Composable ColumnScope.(T) -> Unit,
    modifier: Modifier = Modifier,
    density: Density = LocalDensity.current,
) {
    // True only while a drag is over this target. It drives the scale, the color, the dividers and
    // the auto-scroll.
    var dragging by remember { mutableStateOf(false) }
    var draggedIndex by remember { mutableIntStateOf(-1) } // index currently being dragged into
    // Root-space top of this column's content, inside its 8dp padding. It is the base that drop Y
    // and item tops are measured against.
    var dragOffset by remember { mutableFloatStateOf(0f) }
    // Root-space top of each item, keyed by key(item). Items not yet laid out have no entry.
    val positions = remember { mutableStateMapOf<Any, Float>() }
    var headerHeight by remember { mutableFloatStateOf(0f) }
    // One shared height, overwritten by whichever item was laid out last, so slot math assumes
    // every item is this tall.
    var itemHeight by remember { mutableFloatStateOf(0f) }
    // Drop Y plus dragOffset while hovering; 0 means idle and stops auto-scroll.
    var currentOffset by remember { mutableFloatStateOf(0f) }
    val scope = rememberCoroutineScope()
    // targetItem is remembered once, so its callbacks read these wrappers to see current values
    // rather than those of the first composition.
    val itemsState by rememberUpdatedState(items)
    val headerHeightState by rememberUpdatedState(headerHeight)
    val dragOffsetState by rememberUpdatedState(dragOffset)
    val itemHeightState by rememberUpdatedState(itemHeight)
    val positionsState by rememberUpdatedState(positions)
    val onItemDroppedState by rememberUpdatedState(onItemDropped)
    val animatedScale by animateFloatAsState(
        targetValue = if (dragging) {
            1.02f
        } else {
            1f
        },
        animationSpec = tween(durationMillis = 250),
        label = "focusedScale",
    )

    val animatedItemColor by animateColorAsState(
        if (dragging) {
            AppTheme.colors.primary
        } else {
            AppTheme.colors.surface
        },
        animationSpec = tween(durationMillis = 250),
        label = "focusedColor",
    )

    // Maps a drop Y to an insertion index 0..size, or -1. Example: dragOffset 100, header 50, item
    // 0 top 160, height 80 gives slot 10..90 with midpoint 50. A drop at Y 200 (relative 50)
    // returns 0, and a drop at Y 230 (relative 80) returns 1.
    fun findDropIndex(dropOffset: Float): Int {
        val relativeDrop = dropOffset - headerHeightState - dragOffsetState
        // Anything above the first slot, including over the header, inserts at the front.
        if (relativeDrop < 0) return 0

        for (i in itemsState.indices) {
            val itemKey = key(itemsState[i])
            val raw = positionsState[itemKey] ?: continue
            val topY = raw - headerHeightState - dragOffsetState
            val bottomY = itemHeightState + topY

            // inside this slot?
            if (relativeDrop in topY..bottomY) {
                // top half vs bottom half
                val midpoint = topY + (bottomY - topY) / 2
                // A drop exactly on the midpoint counts as the top half and inserts before item i.
                return if (midpoint < relativeDrop) {
                    i + 1 // bottom half
                } else {
                    i // top half
                }
            }
        }

        // drop below all items
        if (relativeDrop > itemsState.size * itemHeightState) {
            // With 3 items of height 80, any relative Y beyond 240 appends at index 3. A point in
            // a gap between slots falls through to -1.
            return itemsState.size
        }

        // no matching slot
        return -1
    }

    // Built once, so it reaches current data only through the rememberUpdatedState values.
    val targetItem = remember {
        object : DragAndDropTarget {
            override fun onEntered(event: DragAndDropEvent) {
                dragging = true
            }

            override fun onMoved(event: DragAndDropEvent) {
                val dropY = event.toAndroidDragEvent().y
                draggedIndex = findDropIndex(dropY)
                // Each new value restarts the auto-scroll effect with the latest pointer position.
                currentOffset = dragOffsetState + dropY
            }

            /**
             * Resetting all three values hides the dividers and makes the auto-scroll effect
             * return at once.
             */
            override fun onExited(event: DragAndDropEvent) {
                dragging = false
                draggedIndex = -1
                currentOffset = 0f
            }

            override fun onEnded(event: DragAndDropEvent) {
                dragging = false
                draggedIndex = -1
                currentOffset = 0f
            }

            override fun onDrop(event: DragAndDropEvent): Boolean {
                // Only the first clip item's text is read; the clip label is not checked.
                val rawId = event.toAndroidDragEvent().clipData.getItemAt(0).text?.toString()
                // Missing text or a -1 index from a gap leaves the drop unhandled, and
                // onItemDropped is not called.
                val handled = if (rawId != null && draggedIndex >= 0) {
                    onItemDroppedState(rawId, draggedIndex)
                    true
                } else {
                    false
                }

                // Reset local states
                dragging = false
                draggedIndex = -1
                currentOffset = 0f
                return handled
            }
        }
    }

    // Auto-scroll while the drag position is near the container edges
    LaunchedEffect(dragging, currentOffset) {
        // Keyed on both values, so every pointer move cancels the running loop and starts a new
        // one.
        if (!dragging || currentOffset == 0f) return@LaunchedEffect

        // Bounds are shifted by dragOffset to match currentOffset, which also includes it. At
        // density 2, trigger range is 240px, so with top 0 and dragOffset 100 scrolling up runs
        // while offset is below 340.
        val triggerRange = with(density) { 120.dp.toPx() }
        val topBoundary = scrollableContainerBounds.top + dragOffset
        val bottomBoundary = scrollableContainerBounds.bottom + dragOffset
        val scrollUpAmount = 20f

        // Every 10ms it scrolls 20px toward the near edge. It stops when the pointer is back in
        // the middle band or when the effect is cancelled.
        while (isActive) {
            val offset = currentOffset
            when {
                offset < topBoundary + triggerRange -> {
                    // Launched separately so the scroll does not hold up the timing loop.
                    scope.launch { scrollState.scrollBy(-scrollUpAmount) }
                }

                offset > bottomBoundary - triggerRange -> {
                    scope.launch { scrollState.scrollBy(scrollUpAmount) }
                }

                else -> break
            }
            delay(10)
        }
    }
    // The drop target is applied before padding, so the padded edge also accepts drops. Position
    // is recorded after padding, and the scale layer does not affect that reading.
    Column(
        modifier = modifier
            .dragAndDropTarget(
                shouldStartDragAndDrop = { true },
                target = targetItem,
            )
            .padding(8.dp)
            .onGloballyPositioned { coordinates ->
                dragOffset = coordinates.boundsInRoot().top
            }
            .graphicsLayer(scaleX = animatedScale, scaleY = animatedScale)
            .background(
                animatedItemColor.copy(alpha = if (dragging) 0.1f else 0f),
                RoundedCornerShape(12.dp),
            )
            .border(2.dp, animatedItemColor, RoundedCornerShape(12.dp)),
    ) {
        // Header height is subtracted in findDropIndex so item tops are measured from the first
        // slot.
        Column(
            modifier = Modifier
                .onSizeChanged { size ->
                    headerHeight = size.height.toFloat()
                },
        ) {
            header()
        }

        // Slot 0, above the first item, shows only when the outer isDragging flag and the local
        // hover state are both set.
        DropSlotDivider(isDropTarget = isDragging && dragging && draggedIndex == 0)

        Column(modifier = Modifier.animateContentSize()) {
            items.forEachIndexed { index, item ->
                Column(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            positions[key(item)] = coordinates.boundsInRoot().top
                            itemHeight = coordinates.size.height.toFloat()
                        },
                ) {
                    itemContent(item)
                }

                // The divider after item index marks drop index index+1, so N items give N+1
                // slots.
                DropSlotDivider(isDropTarget = isDragging && dragging && draggedIndex == index + 1)
            }
        }

        // Bottom spacing inside the bordered area.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
