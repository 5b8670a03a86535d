package search.filters.components

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mise.compose.AppTheme2

/**
 * A keyword chip that is selected: the keyword chip on the theme's highlight.
 */
@Composable
fun SelectedKeywordItem(
    keyword: String,
    onClick: () -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    KeywordItem(
        keyword = keyword,
        onClick = onClick,
        onDeleteClick = onDeleteClick,
        modifier = modifier.background(AppTheme2.colors.surfaceVariant, CircleShape),
    )
}
