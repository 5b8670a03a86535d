/*
 * Shows a dropdown that lists the given dates by full weekday name in the default locale. Picking
 * one reports that date and then asks for the menu to close. The caller owns the expanded state:
 * the menu only reads expanded and calls onDismiss, both on an outside dismissal and after a
 * selection.
 */
package plan.week.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.datetime.LocalDate
import app.mise.compose.AppTheme2
import java.time.format.TextStyle
import java.util.Locale

@Composable
internal fun WeekDaysDropdownMenu(
    weekdays: List<LocalDate>,
    expanded: Boolean,
    onDateSelected: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier.background(AppTheme2.colors.surfaceContainer)
    ) {
        DropdownMenuItems(weekdays = weekdays, onDateSelected = onDateSelected, onDismiss = onDismiss)
    }
}

@Composable
private fun ColumnScope.DropdownMenuItems(
    weekdays: List<LocalDate>,
    onDateSelected: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
) {
    // Adds one item per date, in list order. A date that appears twice gets two items, and an
    // empty list gives an empty menu.
    weekdays.forEach { day ->
        val dayName = remember(day) {
            day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
        }
        DropdownMenuItem(
            text = { DropdownItemLabel(dayName) },
            onClick = { onDateSelected(day).also { onDismiss() } }
        )
    }
}

@Composable
private fun DropdownItemLabel(text: String) {
    Text(
        text = text,
        style = AppTheme2.typography.bodyLarge
    )
}
