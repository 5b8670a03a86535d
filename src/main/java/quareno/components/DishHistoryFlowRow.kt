/*
 * Renders a title row with a clear button above a wrapping row of one chip per history entry. Taps
 * are forwarded to the caller's callbacks. The composable holds no state, so the caller owns the
 * list and must pass an updated one after a clear or a selection.
 */
package quareno.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import designsystem.ChipFilter
import plan.R

/**
 * Stateless flow row composed of previously added dishes, with a button to clear them.
 * Shows nothing when the history is empty.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun layoutDishHistory(
    dishHistory: List<String>,
    onDishClicked: (String) -> Unit,
    onClearDishHistoryButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The early return emits no layout at all, so the title and clear button disappear along with
    // the chips when the list is empty, and the given modifier goes unused.
    if (dishHistory.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1f gives the title all the width the button leaves, which pushes the
            // button to the row's end edge.
            Text(
                text = stringResource(id = R.string.dish_history_title),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.body1
            )

            TextButton(
                onClick = onClearDishHistoryButtonClicked,
                content = DishHistoryFlowRowComposables.textButtonComposable
            )
        }

        FlowRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {

            // Each chip's callback captures its own entry string, so duplicate entries render as
            // separate chips that report the same value.
            dishHistory.forEach { dish ->
                ChipFilter(
                    label = dish,
                    hasLeadingIcon = false,
                    hasTrailingIcon = false,
                    onSelectionToggled = {
                        onDishClicked.invoke(dish)
                    },
                )
            }

        }
    }

}
