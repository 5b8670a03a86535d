package mylibrary.search.items

import a0.clickable
import a40.R
import app.util2.SearchSuggestionHighlighter
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistory
import f4.dp
import h2.Alignment
import h2.Modifier
import j0.Arrangement
import j0.Row
import j0.padding
import j0.size
import p1.Icon
import p1.IconButton
import p1.Text
import app.mise.compose.AppTheme
import m3.painterResource
import androidx.compose.runtime.Composable

/**
 * Shows one saved search. Tapping the row and tapping the close button both pass the same history
 * entry to their callbacks.
 */
@Composable
fun MyLibrarySearchHistoryItem(
    searchQuery: String,
    history: MyLibrarySearchHistory,
    onClickHistory: (MyLibrarySearchHistory) -> Unit,
    onClickRemoveHistory: (MyLibrarySearchHistory) -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable is applied before padding, so the 16dp/8dp padded area is tappable too.
    Row(
        modifier = modifier
            .clickable { onClickHistory(history) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_history),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.contentColor
        )
        // weight(1f) gives the text the space left after the two fixed-size icons, which keeps the
        // close button at the end. Matches of searchQuery inside history.query are highlighted.
        Text(
            text = SearchSuggestionHighlighter.buildHighlightedText(history.query, searchQuery),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.contentColor,
            style = AppTheme.typography.body
        )
        // The button takes its own taps, separate from the row's onClickHistory.
        IconButton(
            onClick = { onClickRemoveHistory(history) },
            modifier = Modifier.size(32.dp),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.colors.contentColor
                )
            }
        )
    }
}
