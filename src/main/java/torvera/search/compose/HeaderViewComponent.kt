/*
 * Shows a premium header with an icon and label, plus the free trial length, switching between two
 * layouts depending on whether the trial badge fits beside the header row. Both pieces sit in a
 * FlowRow, and each reports its position in the root after layout. A LaunchedEffect compares the
 * two x positions and sets mode. In Short mode the trial appears as a separate coloured badge; in
 * Long mode that badge is dropped and a caption line is shown under the label instead.
 */
package torvera.search.compose

import com.torvera.android.search.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import search.home.SearchHomeViewItem

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HeaderViewComponent(
    item: SearchHomeViewItem.HeaderViewItem,
    modifier: Modifier = Modifier
) {
    // firstSize holds the badge's position in the root and secondSize the header row's, not sizes.
    // Both start as Offset.Unspecified until the first layout pass reports them.
    var firstSize by remember { mutableStateOf(Offset.Unspecified) }
    var secondSize by remember { mutableStateOf(Offset.Unspecified) }
    // Starting in Short means the badge is composed on the first pass, so its position can be
    // measured before any decision is made.
    var mode by remember { mutableStateOf(DurationType.Short) }

    // When the free trial badge starts at the same x as the header row, it has wrapped to a new line
    LaunchedEffect(key1 = firstSize, key2 = secondSize) {
        // Worked case: with the row at x = 36, a badge placed beside it gets x = 36 + row width +
        // 8dp spacing, so mode stays Short. A badge wrapped to the next line also starts at x =
        // 36, so mode becomes Long. Once the badge is gone, firstSize keeps its last value, so
        // mode only changes again if the row itself moves.
        mode = if (secondSize.x == firstSize.x) DurationType.Long
        else DurationType.Short
    }

    // FlowRow keeps the badge on the row's line while there is space and wraps it otherwise; the
    // 8dp spacing only applies between items on the same line.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Writing secondSize on each layout pass changes the effect's key whenever the row moves,
        // which re-runs the comparison.
        Row(
            modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                secondSize = layoutCoordinates.positionInRoot()
            },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = AppTheme2.icons.premiumRegular),
                contentDescription = "premium icon",
                modifier = Modifier.size(24.dp),
                tint = AppTheme2.colors.premium,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.premium_label),
                    style = AppTheme2.typography.title,
                )
                item.freeTrialDays?.let {
                    // The caption is only composed in Long mode, after the badge has been measured
                    // as wrapped. If freeTrialDays is null, neither trial element is ever shown.
                    if (mode == DurationType.Long) {
                        Text(
                            text = "${it.toInt()}日間お試し実施中",
                            color = AppTheme2.colors.text,
                            maxLines = 1,
                            style = AppTheme2.typography.caption,
                        )
                    }
                }
            }
        }
        item.freeTrialDays?.let { freeTrialDays ->
            if (mode == DurationType.Short) {
                // onGloballyPositioned is first in the chain, so it reports the badge's outer
                // position rather than the padded content inside it.
                Text(
                    modifier = Modifier
                        .onGloballyPositioned { layoutCoordinates ->
                            firstSize = layoutCoordinates.positionInRoot()
                        }
                        .clip(RoundedCornerShape(4.dp))
                        .background(AppTheme2.colors.freeTrial)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    text = "${freeTrialDays.toInt()}日間無料",
                    color = AppTheme2.colors.onFreeTrial,
                    maxLines = 1,
                    style = AppTheme2.typography.caption,
                )
            }
        }

    }
}
