/*
 * Draws the recipe's cooking time as a strip framed by dividers, with a padded row holding the
 * theme's timeSmall icon and the time text. The time string is shown exactly as
 * viewState.cookingTime supplies it, and the composable holds no state of its own.
 */
package recipe.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.MiseTheme
import app.recipe.visit.RecipeViewViewState

@Composable
fun ViewRecipeCookingInfoContent(
    viewState: RecipeViewViewState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider()
        // SpaceBetween with fillMaxWidth pushes the icon to the start edge and the time to the end
        // edge, with 16 dp padding on every side of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is fixed at 18 dp and tinted with the text colour, so it keeps that size
            // whatever size the drawable has.
            Icon(
                painter = painterResource(id = MiseTheme.icons.timeSmall),
                contentDescription = "Cooking time",
                modifier = Modifier
                    .size(18.dp),
                tint = MiseTheme.colors.textPrimary
            )
            Text(
                text = viewState.cookingTime,
                color = MiseTheme.colors.textPrimary,
                fontWeight = FontWeight.Medium,
                style = MiseTheme.typography.bodyMedium
            )
        }
        HorizontalDivider()
    }
}
