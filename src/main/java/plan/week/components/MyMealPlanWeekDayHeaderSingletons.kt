/*
 * Keeps the header's add-meal icon as one composable lambda stored in an object, so IconButton
 * receives the same instance on each recomposition; the object also holds a private preview sample
 * of the header.
 */
package plan.week.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import resources.R
import app.mise.compose.AppTheme

internal object MyMealPlanWeekDayHeaderSingletons {
    /**
     * contentDescription is null, so the icon itself gives accessibility services no label.
     */
    val addMealIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_mmp_meal_add_filled),
            contentDescription = null,
            tint = AppTheme.colors.onSurface,
        )
    }

    // Sample header with the "today" badge shown
    private val preview: @Composable () -> Unit = {
        MyMealPlanWeekDayHeaderSection(
            dayOfWeek = "月曜日",
            date = "9/22",
            isToday = true,
            onAddFromRecentRecipeMenuItemClicked = {},
            onQuareNoMenuItemClicked = {},
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
