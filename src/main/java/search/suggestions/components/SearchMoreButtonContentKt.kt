/*
 * Draws the tertiary "search more" button with a downward chevron and medium label text, passing
 * the caller's modifier and click handler straight to ButtonTertiary.
 */
package search.suggestions.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ox.R
import app.mise.compose.AppTheme
import app.mise.compose.ButtonTertiary

@Composable
fun SearchMoreButtonContent(
    onButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    ButtonTertiary(
        modifier = modifier,
        text = stringResource(R.string.search_more),
        trailingIcon = AppTheme.icons.chevronDownRegular,
        textStyle = AppTheme.typography.labelMedium,
        onClick = onButtonClicked
    )
}
