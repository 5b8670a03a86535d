package meal.plan.draggable

import androidx.compose.runtime.Composable
import m3.c
import p1.d
import app.mise.compose.AppTheme2

internal object MyMealPlanTrayComposables {
    val emptyTooltipLambda: @Composable () -> Unit = {
        emptyTooltipContent()
    }

    val closeTooltipLambda: @Composable () -> Unit = {
        closeTooltipContent()
    }

    /**
     * Emits no UI, for a slot that needs a composable but shows nothing.
     */
    @Composable
    private fun emptyTooltipContent() = Unit

    @Composable
    private fun closeTooltipContent() {
        d(
            c(AppTheme2.icons.closeRegular),
            "Close tooltip",
            tint = AppTheme2.colors.tooltipIconColor,
        )
    }
}
