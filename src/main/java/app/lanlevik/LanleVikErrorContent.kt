/*
 * Shows the recipe error message with the theme's error illustration and resource strings for the
 * title, the description and the retry button. Tapping the button calls onCtaClicked, which the
 * caller maps to a retry event.
 */
package app.lanlevik

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.ui.recipe.RecipeErrorMessage
import com.torvera.android.premium.R

@Composable
fun LanleVikErrorContent(
    modifier: Modifier = Modifier,
    onCtaClicked: () -> Unit,
) {
    // The 16dp horizontal padding is added after the caller's modifiers, so it insets the message
    // inside the area the caller has already padded.
    RecipeErrorMessage(
        modifier =
            modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
        icon = AppTheme.illustrations
            .error,
        title = stringResource(id = R.string.popular_recipe_landing_error_title),
        description = stringResource(id = R.string.popular_recipe_landing_error_description),
        actionButtonText = stringResource(id = R.string.popular_recipe_landing_error_retry),
        onFirstActionClicked = onCtaClicked,
    )
}
