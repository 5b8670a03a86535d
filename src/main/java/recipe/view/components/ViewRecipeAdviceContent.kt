/*
 * Renders a fixed advice heading from string resources above the caller's advice text, with both
 * aligned to the start of a column.
 */
package recipe.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.MiseTheme
import com.torvera.android.ui.views.R

@Composable
fun ViewRecipeAdviceContent(
    adviceText: String,
    modifier: Modifier = Modifier
) {
    // spacedBy puts 16 dp between the heading and the text only, not before or after them, and an
    // empty adviceText still shows the heading.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.view_recipe_advice_title),
            style = MiseTheme.typography.titleMedium
        )
        Text(
            text = adviceText,
            style = MiseTheme.typography.bodyMedium
        )
    }
}
