/*
 * Holds composable lambdas for the week day list: a placeholder row, an empty slot and a tooltip
 * close icon.
 */
package plan.week.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme

internal object MyMealPlanWeekDayListSingletons {
    val placeholderItem: @Composable () -> Unit = {
        MyMealPlanWeekDayListPlaceholder()
    }

    /**
     * Draws nothing, for slots that require content but should show none.
     */
    val emptyContent: @Composable () -> Unit = {
    }

    val closeTooltipIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppTheme.icons.closeRegular),
            contentDescription = "Close tooltip",
            tint = AppTheme.colors.iconPrimary,
        )
    }
}
