/*
 * Links a pager's scroll state to Compose nested scrolling along one orientation. Before children
 * scroll, a page left partly offset takes the drag up to the next page edge by sending the clamped
 * amount to state.dispatchRawDelta. After scrolling, leftover movement from the source matching
 * NestedScrollSource.b() ends the gesture by throwing, and after a fling the cross-axis velocity
 * is cleared.
 */
package pager

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.sign

internal class PagerNestedScrollConnection(
    private val state: PagerScrollState,
    private val orientation: Orientation
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // While a page is partially scrolled, consume the scroll only up to the neighbouring page boundary
        if (source == NestedScrollSource.c() &&
            abs(state.offsetFraction) > 1e-6 && abs(available.availableFactor()) > 0f
        ) {
            // A fraction within 1e-6 of zero counts as aligned and nothing is taken. Trace with
            // both page spans 100: offsetFraction 0.25 gives lower 25 and upper -75, swapped to
            // [-75, 25]; offsetFraction -0.25 gives [-25, 75], one page span either way.
            var lowerBound = state.offsetFraction * state.pageSizeWithSpacing
            var upperBound = (state.layoutInfo.pageSize + state.layoutInfo.pageSpacing) *
                -sign(state.offsetFraction) + lowerBound
            // A positive fraction leaves upper below lower, and coerceIn throws when its minimum
            // exceeds its maximum, so the two are swapped.
            if (state.offsetFraction > 0f) {
                val swap = upperBound
                upperBound = lowerBound
                lowerBound = swap
            }
            val clamped = available.availableFactor().coerceIn(lowerBound, upperBound)
            // The delta is negated on the way in and back out, so consumed has the same sign as
            // available; only the pager's axis component is replaced.
            val consumed = -state.dispatchRawDelta(-clamped)
            return available.copy(
                x = if (orientation == Orientation.Horizontal) consumed else available.x,
                y = if (orientation == Orientation.Vertical) consumed else available.y
            )
        }
        return Offset.c()
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // availableVelocity reads the Offset component on the pager's axis, so any nonzero
        // leftover there cancels.
        if (source == NestedScrollSource.b() && available.availableVelocity() != 0f) {
            throw CancellationException("Scroll cancelled")
        }
        return Offset.c()
    }

    /**
     * For a vertical pager, available (3, 5) returns (0, 5).
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
        available.alignToPage(orientation)

    /**
     * Clears the component that is across the given [orientation].
     */
    fun Velocity.alignToPage(orientation: Orientation): Velocity =
        if (orientation == Orientation.Vertical) copy(x = 0f) else copy(y = 0f)

    /**
     * Both helpers pick x for a horizontal pager and y otherwise.
     */
    private fun Offset.availableVelocity(): Float =
        if (orientation == Orientation.Horizontal) x else y

    private fun Offset.availableFactor(): Float =
        if (orientation == Orientation.Horizontal) x else y
}
