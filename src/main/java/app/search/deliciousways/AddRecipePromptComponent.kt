/*
 * Shows the add-recipe prompt for the deliciousways section by filling the shared AddRecipeBox
 * with text from string resources and passing the caller's click handler through.
 */
package app.search.deliciousways

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.search.R
import app.search.RecipeCategory
import app.search.components.AddRecipeBox

@Composable
fun AddRecipePromptContent(
    onCtaButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The category is fixed here, so callers only choose the modifier and what happens when the
    // button is tapped.
    AddRecipeBox(
        modifier = modifier,
        title = stringResource(R.string.add_recipe_box_title),
        subtitle = stringResource(R.string.add_recipe_box_description),
        ctaText = stringResource(R.string.add_recipe_button_title),
        category = RecipeCategory.DELICIOUSWAYS,
        onCtaButtonClicked = onCtaButtonClicked,
    )
}
