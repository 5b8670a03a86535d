/*
 * Renders one suggested search query as a full-width clickable row: a search icon, the query on a
 * single line, and an empty trailing spacer. When the item sets emphasizeChars, the text is the
 * highlighter's output for the query and the current search bar input. Otherwise the query is
 * appended as plain text.
 */
package search.suggestions.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import com.torvera.android.entity.search.SearchSuggestionItem
import app.util2.SearchSuggestionHighlighter

@Composable
internal fun DefaultSearchQueryItemContent(
    item: SearchSuggestionItem.SearchQueryItem,
    onItemClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = { onItemClicked() })
            .padding(start = 16.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(AppTheme2.icons.searchRegularUnselected),
            contentDescription = "Suggested search query",
            tint = AppTheme2.colors.textSecondary
        )
        Text(
            text = buildAnnotatedString {
                // Only the item flag decides highlighting. The search bar input is passed as the
                // keyword to mark within the suggested query.
                if (item.emphasizeChars) {
                    append(
                        SearchSuggestionHighlighter.buildHighlightedText(
                            searchQuery = item.suggestion.query,
                            highlightKeyword = item.searchBarInput,
                        )
                    )
                } else {
                    append(item.suggestion.query)
                }
            },
            style = AppTheme2.typography.body,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The empty spacer takes the minimum interactive component size, which keeps a fixed
        // trailing gap at the end of the row.
        Spacer(modifier = Modifier.minimumInteractiveComponentSize())
    }
}
