/*
 * Shows a clickable icon that opens a dropdown menu with two actions: add an ingredient, or delete
 * the section. The open flag is local remembered state. Tapping the icon sets it true, and it is
 * set false again when the menu is dismissed or when either item is chosen, which first runs the
 * caller's callback.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.mise.compose.MiseTheme
import resources.ResourceIds

/**
 * Callers supply only the two actions, so a parent cannot open or close the menu itself.
 */
@Composable
fun IngredientSectionDropdownMenuContent(
    onMenuAddIngredientClicked: () -> Unit,
    onMenuDeleteSectionClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps the flag across recompositions, so the menu starts closed each time this
    // enters composition.
    var nonHeaderSectionIngredientDropdownMenuOpen by remember { mutableStateOf(false) }

    Box(
        modifier = modifier
    ) {
        // Clipping before clickable keeps the touch ripple inside a circle around the icon.
        Icon(
            modifier = Modifier
                .clip(CircleShape)
                .clickable { nonHeaderSectionIngredientDropdownMenuOpen = true },
            painter = painterResource(ResourceIds.dropdownMenuIcon),
            contentDescription = "Open dropdown menu",
            tint = MiseTheme.colors.iconTint
        )

        // The menu anchors to the enclosing Box, so it opens at the icon, and onDismissRequest
        // handles outside taps and back presses.
        DropdownMenu(
            modifier = Modifier
                .background(color = MiseTheme.colors.menuBackground),
            expanded = nonHeaderSectionIngredientDropdownMenuOpen,
            onDismissRequest = { nonHeaderSectionIngredientDropdownMenuOpen = false }
        ) {
            // Choosing an item does not call onDismissRequest, so each item clears the flag itself
            // after running its callback.
            DropdownMenuItem(
                text = {
                    Text(
                        text = "Add an ingredient",
                        style = MiseTheme.typography.bodySmall
                    )
                },
                onClick = {
                    onMenuAddIngredientClicked()
                    nonHeaderSectionIngredientDropdownMenuOpen = false
                }
            )

            DropdownMenuItem(
                text = {
                    Text(
                        text = "Delete the section",
                        style = MiseTheme.typography.bodySmall
                    )
                },
                onClick = {
                    onMenuDeleteSectionClicked()
                    nonHeaderSectionIngredientDropdownMenuOpen = false
                }
            )
        }
    }
}
