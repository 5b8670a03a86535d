/*
 * Lays out one row of a week-day recipes list: a drag handle icon, then caller content that fills
 * the free width, then a trailing dropdown menu chosen by premium state. The isPremium and
 * showPaywall flags pick one of three menus. Only the third menu receives the day lists and the
 * move-to-date callback. The delete and copy callbacks go unchanged to whichever menu is shown.
 */
package plan.week.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.datetime.LocalDate
import app.mise.compose.AppTheme2
import planresources.Drawables as DrawableResources

@Composable
internal fun MyMealPlanWeekDayRecipesSection(
    nextWeekDays: List<LocalDate>,
    previousWeekDays: List<LocalDate>,
    showPaywall: Boolean,
    isPremium: Boolean,
    onDeleteClicked: () -> Unit,
    onCopyToNextDayClicked: () -> Unit,
    onMoveToDateSelected: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = modifier
            .background(AppTheme2.colors.surface)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(DrawableResources.dragHandle),
            contentDescription = "Long press to drag and switch ingredient position",
            tint = AppTheme2.colors.onSurface,
        )
        // weight(1f) gives this box all the width left after the icon and the menu, which keeps
        // the menu at the row's end. The content is centered vertically and aligned to the start.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            content()
        }
        // The choice works like this: isPremium=false gives the no-premium menu whatever
        // showPaywall is; isPremium=true with showPaywall=true gives the paywall menu;
        // isPremium=true with showPaywall=false gives the full menu. So showPaywall only matters
        // for premium users.
        if (!isPremium) {
            NoPremiumFeatureWeekDayRecipesSectionDropdownMenu(
                onDeleteClicked = onDeleteClicked,
                onCopyToNextDayClicked = onCopyToNextDayClicked,
            )
        } else {
            if (showPaywall) {
                PaywallWeekDayRecipesSectionDropdownMenu(
                    onDeleteClicked = onDeleteClicked,
                    onCopyToNextDayClicked = onCopyToNextDayClicked,
                )
            } else {
                // This is the only branch that uses nextWeekDays, previousWeekDays and
                // onMoveToDateSelected. The other two branches ignore them.
                WeekDayRecipesSectionDropdownMenu(
                    nextWeekDays = nextWeekDays,
                    previousWeekDays = previousWeekDays,
                    onDeleteClicked = onDeleteClicked,
                    onCopyToNextDayClicked = onCopyToNextDayClicked,
                    onMoveToDateSelected = onMoveToDateSelected,
                )
            }
        }
    }
}
