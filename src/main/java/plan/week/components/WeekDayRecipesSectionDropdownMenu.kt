/*
 * Shows an icon button that opens a menu of actions for a week day's recipes: delete, copy to the
 * next day, or move to a day of the next or previous week. One remembered menuState drives two
 * menus. The main DropdownMenu is shown only while the state is MenuExpanded. WeekDaysDropdownMenu
 * is shown only in one of the two week-days states, and that state also picks its list of days. A
 * move option swaps the main menu for the day list, so at most one menu is open at a time.
 */
package plan.week.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.datetime.LocalDate
import app.mise.compose.AppTheme2
import plan.week.components.WeekDayMenuState.MenuCollapsed
import plan.week.components.WeekDayMenuState.MenuExpanded
import plan.week.components.WeekDayMenuState.NextWeekDaysMenuExpanded
import plan.week.components.WeekDayMenuState.PreviousWeekDaysMenuExpanded
import kotlin.Unit

@Composable
fun WeekDayRecipesSectionDropdownMenu(
    nextWeekDays: List<LocalDate>,
    previousWeekDays: List<LocalDate>,
    onDeleteClicked: () -> Unit,
    onCopyToNextDayClicked: () -> Unit,
    onMoveToDateSelected: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps the state across recompositions, but it starts as MenuCollapsed again each
    // time the composable enters composition.
    var menuState by remember { mutableStateOf(MenuCollapsed) }

    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        IconButton(onClick = { menuState = MenuExpanded }) {
            WeekDayRecipesDropdownMenuSingletons.openMenuIcon()
        }

        // Delete and copy call their callback and then collapse the menu. The two move items call
        // nothing yet; they only change menuState, which closes this menu and opens the day list.
        DropdownMenu(
            expanded = menuState == MenuExpanded,
            onDismissRequest = { menuState = MenuCollapsed },
            modifier = Modifier.background(color = AppTheme2.colors.menuBackground),
            content = {
                DropdownMenuItem(
                    onClick = {
                        onDeleteClicked()
                        menuState = MenuCollapsed
                    },
                    text = { WeekDayRecipesDropdownMenuSingletons.deleteOptionText() }
                )
                DropdownMenuItem(
                    onClick = {
                        onCopyToNextDayClicked()
                        menuState = MenuCollapsed
                    },
                    text = { WeekDayRecipesDropdownMenuSingletons.copyToNextDayOptionText() }
                )
                DropdownMenuItem(
                    onClick = { menuState = NextWeekDaysMenuExpanded },
                    text = { WeekDayRecipesDropdownMenuSingletons.moveToNextWeekOptionText() },
                    trailingIcon = { WeekDayRecipesDropdownMenuSingletons.expandNextWeekIcon() }
                )
                DropdownMenuItem(
                    onClick = { menuState = PreviousWeekDaysMenuExpanded },
                    text = { WeekDayRecipesDropdownMenuSingletons.moveToPreviousWeekOptionText() },
                    trailingIcon = { WeekDayRecipesDropdownMenuSingletons.expandPreviousWeekIcon() }
                )
            })

        // For example, tapping the next-week item sets NextWeekDaysMenuExpanded, so expanded
        // becomes true and weekdays is nextWeekDays. onMoveToDateSelected is passed through
        // unchanged and does not reset menuState here; only onDismiss does that.
        WeekDaysDropdownMenu(
            weekdays = when (menuState) {
                // Both states that have no day list map to emptyList(). Because this when has no
                // else branch, it must name each state.
                MenuCollapsed -> emptyList()
                MenuExpanded -> emptyList()
                NextWeekDaysMenuExpanded -> nextWeekDays
                PreviousWeekDaysMenuExpanded -> previousWeekDays
            },
            expanded = menuState == NextWeekDaysMenuExpanded || menuState == PreviousWeekDaysMenuExpanded,
            onDateSelected = onMoveToDateSelected,
            onDismiss = { menuState = MenuCollapsed },
        )
    }
}
