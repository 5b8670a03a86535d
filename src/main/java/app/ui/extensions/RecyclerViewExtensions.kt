/*
 * Helpers for RecyclerView lists: item widths fitted to the screen, one-shot scroll callbacks,
 * scrolling at a set speed, and a Flow of positions whose bottom edge has come into view. Each
 * one-shot callback's listener removes itself before calling back, so it fires at most once.
 * observeSeenItemsPosition uses findLastVisibleItemAbove and keeps its high-water mark per
 * collection.
 */
package app.ui.extensions

import android.util.DisplayMetrics
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import com.sellevik.android.recipe.search.restoftheworld.R
import ui.common.ScreenMetrics

/**
 * Scans from the last visible position down to the first and returns the first whose view bottom
 * is at or above parentBottom, skipping positions without a view; otherwise NO_POSITION.
 */
fun LinearLayoutManager.findLastVisibleItemAbove(parentBottom: Int): Int {
    val first = findFirstVisibleItemPosition()
    for (i in findLastVisibleItemPosition() downTo first) {
        if (findViewByPosition(i)?.let { it.bottom <= parentBottom } == true) {
            return i
        }
    }
    return RecyclerView.NO_POSITION
}

fun RecyclerView.ViewHolder.getDisplayPosition(): Int {
    // Position 0 shows as 1; an unbound holder (NO_POSITION) gives 0.
    return bindingAdapterPosition + 1
}

fun RecyclerView.ViewHolder.calculateItemWidth(
    factor: Double,
    @DimenRes startMarginResource: Int = R.dimen.list_item_default_margin,
    @DimenRes endMarginResource: Int = R.dimen.list_item_default_margin,
    @DimenRes betweenMarginResource: Int
): Int {
    // One between-margin per gap before the last, partly shown item: screen 1080, margins 16 and
    // 16, between 8, factor 2.5 gives 2 gaps, 1080-32-16 = 1032, and 1032/2.5 rounds to 413.
    // Factor 1 or less gives no gaps.
    val width = ScreenMetrics.getScreenWidth(itemView.context) -
        itemView.resources.getDimensionPixelSize(startMarginResource) -
        itemView.resources.getDimensionPixelSize(endMarginResource) -
        ((ceil(factor) - 1).coerceAtLeast(0.0) * itemView.resources.getDimensionPixelSize(betweenMarginResource))
    return (width / factor).roundToInt()
}

fun RecyclerView.onScrollStopped(callback: () -> Unit) {
    addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires when dragging starts, not on idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    removeOnScrollListener(this)
                    callback()
                }
            }
        }
    )
}

fun RecyclerView.onReachedEnd(callback: () -> Unit) {
    addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    // Other layout managers never trigger; an empty list counts as reached, both
                    // sides being -1.
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                        removeOnScrollListener(this)
                        callback()
                    }
                }
            }
        }
    )
}

/**
 * @param speed scroll speed factor; smooth scrolling is used only when it is greater than `0`.
 */
fun RecyclerView.smoothScrollToPositionWithSpeed(
    position: Int,
    speed: Float,
    snapPreference: Int? = LinearSmoothScroller.SNAP_TO_START
) {

    if (speed > 0.0f) {
        val linearSmoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel: speed 1 at 400 dpi gives 0.125, and a larger speed means
                // more time per pixel.
                val oneInchPerMillisecond: Float = speed * 50.0f / displayMetrics.densityDpi
                return oneInchPerMillisecond
            }

            override fun getVerticalSnapPreference(): Int {
                return snapPreference ?: super.getVerticalSnapPreference()
            }
        }
        linearSmoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(linearSmoothScroller)
    } else {
        scrollToPosition(position)
    }
}

/**
 * Observes items that have been seen (their bottom edge is within the bottom of the RecyclerView)
 * and emits the corresponding position of the item.
 *
 * Observation happens only with [RecyclerView] scrolls.
 */
fun RecyclerView.observeSeenItemsPosition(): Flow<Int> = channelFlow {
    var lastSeenPosition = RecyclerView.NO_POSITION

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
                ?: error("Can be used only with a LinearLayoutManager.")
            // Throws IllegalStateException for any other layout manager or orientation.
            check(layoutManager.orientation == RecyclerView.VERTICAL) { "Can be used only with a VERTICAL LinearLayoutManager." }
            val lastVisible = layoutManager.findLastVisibleItemAbove(recyclerView.bottom)

            // Starts at the previous mark so none is skipped, and distinctUntilChanged drops the
            // repeat: lastVisible 4 sends 0..4, then 6 sends 4, 5, 6 and only 5, 6 pass.
            for (position in maxOf(0, lastSeenPosition)..lastVisible) {
                trySend(position)
            }
            lastSeenPosition = maxOf(lastSeenPosition, lastVisible)
        }
    }
    addOnScrollListener(scrollListener)
    // The conflated buffer keeps only the latest position, so a slow collector can miss some.
    awaitClose { removeOnScrollListener(scrollListener) }
}.distinctUntilChanged().buffer(CONFLATED)
