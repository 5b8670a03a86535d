/*
 * Holds composable lambdas as fixed values for the dish history row: the clear button's label, and
 * a sample rendering fed eleven hard-coded dishes.
 */
package quareno.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme
import plan.R

internal object DishHistoryFlowRowComposables {

    /**
     * Typed with a RowScope receiver because TextButton's content slot requires that receiver.
     */
    val textButtonComposable: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.clear_dish_history),
            style = AppTheme.typography.body1
        )
    }

    val flowRowPreviewComposable: @Composable () -> Unit = @Composable {
        val dishHistory = listOf("HELLO WORLD",
            "APPLE",
            "BANANA",
            "CARROT",
            "DURIAN",
            "ELEPHANT",
            "FROG",
            "GUNDAM",
            "HORNET",
            "ICE CREAM",
            "JUMBO")
        // Both callbacks are empty, so tapping a chip or the clear button changes nothing here.
        layoutDishHistory(
            dishHistory = dishHistory,
            onDishClicked = {
                // Preview click, no impl
            },
            onClearDishHistoryButtonClicked = {
                // Preview click, no impl
            }
        )
    }

}
