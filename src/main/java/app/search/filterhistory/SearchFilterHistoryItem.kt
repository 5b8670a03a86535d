/*
 * Draws one row of the search filter history: the stored keyword as text, with the current query
 * highlighted, and a clear icon at the end. Tapping the row calls onClicked, and tapping the icon
 * calls onDeleteClicked, so selecting and deleting stay separate actions.
 */
package app.search.filterhistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.R.drawable
import app.util2.SearchSuggestionHighlighter
import app.mise.compose.AppTheme2

@Composable
fun SearchFilterHistoryItem(
    searchQuery: String,
    keyword: String,
    onClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the padded margin around the content also responds to
    // taps.
    Row(
        modifier =
            modifier
                .clickable { onClicked() }
                .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // keyword is the text shown and searchQuery is the term to highlight; weight(1f) gives the
        // text all leftover width, keeping the icon at the row's end.
        Text(
            text =
                SearchSuggestionHighlighter.buildHighlightedText(
                    searchQuery = keyword,
                    highlightKeyword = searchQuery,
                ),
            modifier = Modifier.weight(1f),
            style = AppTheme2.typography.body,
            color = AppTheme2.colors.textPrimary,
        )
        IconButton(
            onClick = onDeleteClicked,
            modifier = Modifier.size(32.dp),
        ) {
            Icon(
                painter = painterResource(drawable.clear_text_24dp_em_fill0_wght400_grad0_opsz20),
                contentDescription = null,
            )
        }
    }
}
