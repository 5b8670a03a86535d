package recipe.view.components

import androidx.compose.foundation.background
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mise.compose.MiseTheme

/**
 * The copy menu a long press on an ingredient opens: its one item copies the text, then closes the menu.
 */
@Composable
fun IngredientLongClickDropdownMenuContent(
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
        DropdownMenuItem(
            text = IngredientLongClickDropdownMenuSingletons.dropdownMenuContent,
            onClick = {
                onDismiss()
                onCopyMenuItemClick()
            }
        )
    }
}
