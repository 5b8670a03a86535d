/*
 * Renders the ingredients section header: a localized ingredients title, and below it, when a
 * serving value is given, a small row with a person icon and the serving text. The serving string
 * decides both whether that row appears and whether it is passed through the servings format
 * resource or shown raw.
 */
package recipe.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mise.compose.MiseTheme
import app.resources.R
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun ViewRecipeIngredientHeaderContent(
    serving: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.ingredients),
            color = MiseTheme.colors.primaryText,
            style = MiseTheme.typography.title
        )
        // An empty serving string drops the whole icon-and-text row, so the column then holds only
        // the title and the 8.dp spacing has nothing to separate.
        if (serving.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon uses the same tertiaryText tint as the serving text beside it, so the
                // 16.dp icon and the label read as one unit.
                Icon(
                    painter = painterResource(MiseTheme.icons.userSmall),
                    modifier = Modifier.size(16.dp),
                    contentDescription = "Serving icon",
                    tint = MiseTheme.colors.tertiaryText
                )
                // A plain number gets the localized servings format
                val text = if (serving.matches("[0-9]+".toRegex())) {
                    // Only a serving made of digits alone goes through the format; text like
                    // "2-3" or "4 people" is shown as is.
                    stringResource(R.string.servings_format, serving)
                } else serving
                // maxLines = 1 keeps a long free-text serving on a single line; with no overflow
                // argument, Compose's default clip applies, so extra text is cut off without an
                // ellipsis.
                Text(
                    text = text,
                    color = MiseTheme.colors.tertiaryText,
                    maxLines = 1,
                    style = MiseTheme.typography.label
                )
            }
        }
    }
}
