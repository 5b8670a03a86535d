/*
 * Renders a title string as one Text in the theme's headline style, with the caller's modifier
 * applied to that Text.
 */
package selberio.view.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mise.compose.AppTheme

@Composable
fun SelbeRioRecipeTitleSection(
    title: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = title,
        modifier = modifier,
        style = AppTheme.typography.headlineLSemiBold,
    )
}
