/*
 * Shows a divider, centered in a column. For non-JP recipes with a non-blank cooking time, it adds
 * a clock icon with the bold time text, followed by a second divider.
 */
package recipe.privaterecipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.recipe.visit.RecipeViewViewState

@Composable
fun PrivateRecipeCookingInfoContent(
    viewState: RecipeViewViewState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HorizontalDivider()

        // Both conditions are needed: JP recipes never show the row here, and a blank time would
        // leave the icon with no text. When either check fails, only the top divider remains.
        if (!viewState.isJpRecipe && viewState.cookingTime.isNotBlank()) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(AppTheme2.icons.timeSmall),
                    contentDescription = "Cooking time",
                    modifier = Modifier.size(18.dp),
                    tint = AppTheme2.colors.textSecondary
                )

                Text(
                    text = viewState.cookingTime,
                    color = AppTheme2.colors.textSecondary,
                    fontWeight = FontWeight.Bold,
                    style = AppTheme2.typography.caption,
                )
            }

            // This divider sits inside the if, so it appears only together with the row and two
            // dividers never stack.
            HorizontalDivider()
        }
    }
}
