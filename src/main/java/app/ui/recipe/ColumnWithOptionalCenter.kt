package app.ui.recipe

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

/**
 * A Column with three sections.
 * The second (middle) section will only be displayed if it fits between the top and bottom sections.
 *
 * @param top content of the top section
 * @param center content of the middle section
 * @param modifier modifier applied to the layout
 * @param bottom content of the bottom section
 */
@Composable
fun ColumnWithOptionalCenter(
    top: @Composable ColumnScope.() -> Unit,
    center: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    bottom: @Composable ColumnScope.() -> Unit,
) {
    // Each section is wrapped in its own Column so the policy always gets exactly three
    // measurables, in the order top, center, bottom. The policy reads them by index. The shared
    // singleton policy is reused.
    Layout(
        content = {
            Column { top() }
            Column { center() }
            Column { bottom() }
        },
        modifier = modifier,
        measurePolicy = remember { ColumnPlacementPolicy.instance }
    )
}
