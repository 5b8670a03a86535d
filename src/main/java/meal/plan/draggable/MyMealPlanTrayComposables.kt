/*
 * Exposes two composable lambdas for the meal plan tray tooltips. One emits nothing, and the other
 * shows a close icon in the theme's colors.
 */
package meal.plan.draggable

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2

internal object MyMealPlanTrayComposables {
    val emptyTooltipLambda: @Composable () -> Unit = {
        emptyTooltipContent()
    }

    val closeTooltipLambda: @Composable () -> Unit = {
        closeTooltipContent()
    }

    @Composable
    private fun emptyTooltipContent() = Unit

    @Composable
    private fun closeTooltipContent() {
        // Uses the theme's closeRegular icon and tooltip icon color. "Close tooltip" is the icon's
        // content description.
        Icon(
            painterResource(AppTheme2.icons.closeRegular),
            "Close tooltip",
            tint = AppTheme2.colors.tooltipIconColor,
        )
    }
}
