/*
 * Draws one search history row: a history icon, the stored query and a close button. It keeps no
 * state: a tap on the row body passes the entry to onClickHistory, and a tap on the close button
 * passes the same entry to onClickRemoveHistory, so the caller decides what to do with it.
 */
package mylibrary.search.items

import androidx.compose.foundation.clickable
import com.torvera.android.user.R
import app.util2.SearchSuggestionHighlighter
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistory
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import app.mise.compose.AppTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable

@Composable
fun MyLibrarySearchHistoryItem(
    searchQuery: String,
    history: MyLibrarySearchHistory,
    onClickHistory: (MyLibrarySearchHistory) -> Unit,
    onClickRemoveHistory: (MyLibrarySearchHistory) -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the touch and ripple area also covers the padding, not
    // only the inner content.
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
        // weight(1f) gives the text the width left over after the fixed-size icons, which keeps
        // the close button at the row's end.
        Text(
            text = SearchSuggestionHighlighter.buildHighlightedText(history.query, searchQuery),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.contentColor,
            style = AppTheme.typography.body
        )
        // The button handles its own tap, so pressing it calls onClickRemoveHistory without also
        // firing the row's onClickHistory.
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
