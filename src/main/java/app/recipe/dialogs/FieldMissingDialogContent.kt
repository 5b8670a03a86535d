/*
 * Shows an alert that lists which required recipe sections are missing, built from a lead message
 * plus one resource fragment for each missing section.
 */
package app.recipe.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog
import app.recipe.view.RecipeSection
import app.resources.Icons

@Composable
fun FieldMissingDialogContent(
    missingParts: List<RecipeSection>,
    onDismissRequest: () -> Unit,
) {
    // Fragments are appended in a fixed order: title, then ingredients, then steps. The list is
    // only checked with contains, so [STEPS, TITLE] gives lead + title + steps, duplicates add
    // nothing, and an empty list leaves just the lead message.
    val message = buildString {
        append(stringResource(Icons.fieldMissingMessage))

        if (missingParts.contains(RecipeSection.TITLE)) {
            append(stringResource(Icons.fieldMissingTitlePart))
        }
        if (missingParts.contains(RecipeSection.INGREDIENTS)) {
            append(stringResource(Icons.fieldMissingIngredientsPart))
        }
        if (missingParts.contains(RecipeSection.STEPS)) {
            append(stringResource(Icons.fieldMissingStepsPart))
        }
    }

    miseAlertDialog(
        title = stringResource(Icons.fieldMissingTitle),
        message = message,
        positiveButtonText = stringResource(Icons.confirmButtonText),
        onDismissRequest = onDismissRequest
    )
}
