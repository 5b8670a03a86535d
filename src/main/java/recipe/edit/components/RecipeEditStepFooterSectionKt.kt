/*
 * Shows a single add-step button centred across the full width of its slot. A click just calls
 * onAddStepButtonClicked, and the label and leading icon come from the Icons resources.
 */
package recipe.edit.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonQuinary
import resources.Icons

@Composable
fun RecipeEditStepFooterSectionContent(
    onAddStepButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth follows the caller's modifier, so the Box spans its slot and centre alignment
    // places the button midway.
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        ButtonQuinary(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(Icons.addStep),
            leadingIcon = Icons.plusRegular,
            onClick = onAddStepButtonClicked
        )
    }
}
