/*
 * Renders a two-item dropdown menu whose visibility is controlled entirely by the caller through
 * the expanded flag and onDismiss. Each item reports its choice through its own callback.
 */
package plan.week.components

import androidx.compose.foundation.background
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mise.compose.AppTheme2

@Composable
fun MyMealPlanWeekDayDropdownMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    onAddFromRecentRecipeMenuItemClicked: () -> Unit,
    onQuareNoMenuItemClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The background is appended to the caller's modifier, so any modifiers passed in keep their
    // effect.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier.background(AppTheme2.colors.menuBackground)
    ) {

        // Both items call onDismiss before their own callback, so the caller can clear its
        // expanded flag before the chosen action runs.
        DropdownMenuItem(
            text = {
                Text(text = "From recent recipes")
            },
            onClick = {
                onDismiss()
                onAddFromRecentRecipeMenuItemClicked()
            }
        )

        DropdownMenuItem(
            text = {
                Text(text = "Free text dish")
            },
            onClick = {
                onDismiss()
                onQuareNoMenuItemClicked()
            }
        )
    }

}
