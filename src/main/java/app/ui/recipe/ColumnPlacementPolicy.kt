package app.ui.recipe

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * Always reports a size of maxWidth by maxHeight, so the incoming constraints must be bounded.
 */
class ColumnPlacementPolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Each section is measured with the full constraints. Any section may be as tall as the
        // whole layout, so overlap is settled at placement.
        val placeables = measurables.map { it.measure(constraints) }
        val top = placeables[0]
        val common = placeables[1]
        val bottom = placeables[2]
        // With maxHeight 800, top 200 and bottom 300, 300 is left for the center. A center of
        // height 300 goes at y 200; one of height 301 is not placed.
        return layout(constraints.maxWidth, constraints.maxHeight) {
            placeColumnChildren(top, bottom, constraints, common, this)
        }
    }

    companion object {
        val instance = ColumnPlacementPolicy()

        private fun placeColumnChildren(
            top: Placeable,
            bottom: Placeable,
            constraints: Constraints,
            remaining: Placeable,
            placeableScope: Placeable.PlacementScope
        ) {
            with(placeableScope) {
                // Place the top section at the top edge
                top.placeRelative(0, 0)
                // Place the bottom section against the bottom edge
                bottom.placeRelative(0, constraints.maxHeight - bottom.measuredHeight)

                // Place common straight after the top is placed, only if it fits above the bottom section
                val heightAvailable = constraints.maxHeight - top.height - bottom.height
                // A center that doesn't fit is left unplaced and is not drawn.
                if (remaining.height <= heightAvailable) {
                    remaining.placeRelative(0, top.height)
                }
            }
        }
    }
}
