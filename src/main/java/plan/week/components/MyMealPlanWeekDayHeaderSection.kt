/*
 * Draws one day's header row in a weekly meal plan: day name and date as a single styled text, a
 * "today" badge when isToday is true, and an add button pushed to the row's end that opens a
 * dropdown menu. Only the menu's open flag lives here; the two menu item callbacks are passed
 * through unchanged from the caller.
 */
package plan.week.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import resources.R
import app.mise.compose.AppTheme

@Composable
fun MyMealPlanWeekDayHeaderSection(
    dayOfWeek: String,
    date: String,
    isToday: Boolean,
    onAddFromRecentRecipeMenuItemClicked: () -> Unit,
    onQuareNoMenuItemClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept across recompositions by remember; the button click sets it to true and the menu's
    // onDismiss sets it back to false.
    var isMenuExpanded by remember { mutableStateOf(false) }

    Row(
        modifier = modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = buildAnnotatedString {
                // Day and date go into one annotated string with separate theme span styles; the
                // leading space in " $date" is the only gap between them.
                withStyle(AppTheme.typography.titleLarge.toSpanStyle()) {
                    append(dayOfWeek)
                }
                withStyle(AppTheme.typography.bodySmall.toSpanStyle()) {
                    append(" $date")
                }
            },
        )
        if (isToday) {
            // Clip comes before background so the fill takes the circle shape, which gives a pill
            // on a box wider than it is tall; padding after background sits inside the fill.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(AppTheme.colors.surfaceVariant)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            ) {
                Text(
                    text = stringResource(R.string.mmp_week_today_label),
                    color = AppTheme.colors.onSurfaceVariant,
                    style = AppTheme.typography.bodySmall,
                )
            }
        }
        // Weight 1f takes all leftover row width, so the add button lands at the end.
        Spacer(modifier = Modifier.weight(1f))
        Box {
            IconButton(
                onClick = { isMenuExpanded = true },
                content = MyMealPlanWeekDayHeaderSingletons.addMealIcon,
            )
            MyMealPlanWeekDayDropdownMenu(
                expanded = isMenuExpanded,
                onDismiss = { isMenuExpanded = false },
                onAddFromRecentRecipeMenuItemClicked = onAddFromRecentRecipeMenuItemClicked,
                onQuareNoMenuItemClicked = onQuareNoMenuItemClicked,
            )
        }
    }
}
