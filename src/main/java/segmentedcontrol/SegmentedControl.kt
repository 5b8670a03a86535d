/*
 * Draws a segmented selector: a clipped track row in surfaceVariant, padded by indicatorPadding,
 * holding one weighted Box per item. The selected Box is filled with surface, so it stands out as
 * the indicator inside the track. Each segment carries the selected flag and the Tab role inside a
 * selectableGroup. A click reports the segment's index; the caller keeps selectedIndex and must
 * pass the new value back.
 */
package segmentedcontrol

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import app.mise.compose.AppTheme2

/**
 * A row of equal segments, one per item, on a track of [shape]; the segment at [selectedIndex] is
 * raised on the indicator ([indicatorShape], inset by [indicatorPadding]). A tap on a segment
 * reports its index.
 */
@Composable
fun <T> SegmentedControl(
    items: List<T>,
    selectedIndex: Int,
    onSegmentSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape,
    indicatorShape: Shape,
    indicatorPadding: Dp,
    content: @Composable (T) -> Unit,
) {
    // The padding is applied after the clip and background, so the track shows around the segments
    // by indicatorPadding on every side.
    Row(
        modifier = modifier
            .clip(shape)
            .background(AppTheme2.colors.surfaceVariant)
            .padding(indicatorPadding)
            .selectableGroup(),
    ) {
        // A selectedIndex outside the items' range matches no item, so no segment is raised.
        items.forEachIndexed { index, item ->
            val isSelected = index == selectedIndex
            // weight(1f) splits the width equally; e.g. three items in a 300dp row with 4dp
            // padding get (300 − 8) / 3 ≈ 97.3dp each.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(indicatorShape)
                    .background(if (isSelected) AppTheme2.colors.surface else AppTheme2.colors.surfaceVariant)
                    .semantics {
                        selected = isSelected
                        role = Role.Tab
                    }
                    .clickable { onSegmentSelected(index) },
                contentAlignment = Alignment.Center,
            ) {
                content(item)
            }
        }
    }
}
