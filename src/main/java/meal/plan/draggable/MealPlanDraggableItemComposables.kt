/*
 * Holds one composable lambda, run with a j_2 receiver, that calls Divider with r_2.l.h(), the
 * theme's divider color and i_2.s(2).
 */
package meal.plan.draggable

import androidx.compose.runtime.Composable
import components.Divider
import f4.i_2
import h2.r_2
import j0.h
import app.mise.compose.AppTheme2
import x.j_2

internal object MealPlanDraggableItemComposables {
    val animatedVisibilityContent: @Composable j_2.() -> Unit = {
        Divider(
            r_2.l.h(),
            AppTheme2.colors.dividerColor,
            i_2.s(2),
        )
    }
}
