/*
 * Lays out a full-width row of two buttons, both showing a plus icon, that let the recipe editor
 * add a new section or a new ingredient. The composable holds no state and only forwards each
 * click to the matching callback from the caller.
 */
package recipe.edit.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonQuinary
import resources.Icons
import resources.UiString

@Composable
fun RecipeEditIngredientActionsContent(
    onAddSectionButtonClicked: () -> Unit,
    onAddIngredientButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Places 8 dp between the buttons and centers the pair as a group, rather than spreading them
    // to the edges of the row.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        ButtonQuinary(
            text = stringResource(UiString.ingredient_button_add_section),
            leadingIcon = Icons.plusRegular,
            onClick = onAddSectionButtonClicked
        )
        ButtonQuinary(
            text = stringResource(UiString.ingredient_button_add_ingredient),
            leadingIcon = Icons.plusRegular,
            onClick = onAddIngredientButtonClicked
        )
    }
}
