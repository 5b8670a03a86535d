/*
 * Shows a one-item dropdown menu for a step. Its open state belongs to the caller through expanded
 * and onDismiss, and choosing the item closes the menu and then runs the copy callback.
 */
package recipe.view.components

import androidx.compose.foundation.background
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.mise.compose.MiseTheme

@Composable
fun StepLongClickDropdownMenuContent(
    expanded: Boolean,
    onDismiss: () -> Unit,
    onCopyMenuItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier.background(MiseTheme.colors.background)
    ) {
        // The click calls onDismiss before onCopyMenuItemClick, so the caller is asked to close
        // the menu whatever the copy action then does.
        DropdownMenuItem(
            text = {
                Text(
                    text = stringResource(id = com.torvera.android.ui.views.R.string.copy_step_menu),
                    color = MiseTheme.colors.textPrimary,
                    style = MiseTheme.typography.bodyMedium
                )
            },
            onClick = {
                onDismiss()
                onCopyMenuItemClick()
            }
        )
    }
}
