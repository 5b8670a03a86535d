/*
 * Renders an icon that opens a menu of actions for one ingredient row, and reports the chosen
 * action through callbacks. Whether the menu is open is kept only inside this composable. The
 * caller's link decides whether the first item adds or deletes a reference. Every item runs its
 * callback first and then closes the menu, so the caller never tracks whether the menu is open.
 */
package recipe.edit.ingredient

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torvera.android.entity.RecipeLink
import app.mise.compose.AppTheme2
import resources.R

/**
 * Displays a dropdown menu with the specified [link].
 */
@Composable
fun IngredientDropdownMenuContent(
    link: RecipeLink?,
    onMenuAddReferenceClicked: () -> Unit,
    onMenuDeleteReferenceClicked: () -> Unit,
    onMenuAddIngredientClicked: () -> Unit,
    onMenuDeleteIngredientClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept with remember only, so the menu starts closed whenever this composable enters
    // composition again.
    var isExpanded by remember { mutableStateOf(false) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Clipping to a circle before clickable keeps the touch ripple inside the circle. A tap
        // only sets the flag to true and never toggles it.
        Icon(
            painter = painterResource(id = R.drawable.ic_dropdown_menu),
            contentDescription = "Open dropdown menu",
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = { isExpanded = true }),
            tint = AppTheme2.colors.iconPrimary
        )

        // A tap outside the menu or a back press goes to onDismissRequest, which closes the menu
        // without running any callback.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
            modifier = Modifier.background(AppTheme2.colors.backgroundPrimary)
        ) {
            // Exactly one reference item is shown: Add when link is null, Delete when a link
            // exists.
            if (link == null) {
                DropdownMenuItem(
                    text = { Text(text = stringResource(R.string.add_reference)) },
                    onClick = {
                        onMenuAddReferenceClicked()
                        isExpanded = false
                    }
                )
            } else {
                DropdownMenuItem(
                    text = { Text(text = stringResource(R.string.delete_reference)) },
                    onClick = {
                        onMenuDeleteReferenceClicked()
                        isExpanded = false
                    }
                )
            }
            // The two ingredient items appear whatever the link is, so the menu always has three
            // entries.
            DropdownMenuItem(
                text = { Text(text = stringResource(R.string.add_ingredient)) },
                onClick = {
                    onMenuAddIngredientClicked()
                    isExpanded = false
                }
            )
            DropdownMenuItem(
                text = { Text(text = stringResource(R.string.delete_ingredient)) },
                onClick = {
                    onMenuDeleteIngredientClicked()
                    isExpanded = false
                }
            )
        }
    }
}
