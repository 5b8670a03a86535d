/*
 * Renders one previously searched query as a single-line row with a history icon, the query text
 * and a trailing delete button. Tapping the row calls onItemClicked, while the delete button calls
 * onRemoveQueryButtonClicked instead.
 */
package search.suggestions.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.search.SearchSuggestionItem
import app.util2.SearchSuggestionHighlighter
import ox.R
import app.mise.compose.AppTheme

@Composable
fun HistoricalSearchQueryItemContent(
    item: SearchSuggestionItem.SearchQueryItem,
    onItemClicked: () -> Unit,
    onRemoveQueryButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The clickable modifier comes before padding, so the tap area also covers the 16dp start and
    // 8dp end insets.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onItemClicked() }
            .padding(
                start = 16.dp,
                end = 8.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = AppTheme.icons.timeRegular),
            contentDescription = "Previous search query history",
            tint = AppTheme.colors.primary
        )
        // The weight of 1f gives the text the width left over after both icons. A long query is
        // cut to one line with an ellipsis rather than pushing the delete button off the row.
        Text(
            text = buildAnnotatedString {
                // When emphasizeChars is set, SearchSuggestionHighlighter builds the text from the
                // stored query and the current search bar input. Otherwise the plain query is
                // appended.
                if (item.emphasizeChars) {
                    append(SearchSuggestionHighlighter.buildHighlightedText(item.suggestion.query, item.searchBarInput))
                } else {
                    append(item.suggestion.query)
                }
            },
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.bodyMedium
        )
        IconButton(
            onClick = onRemoveQueryButtonClicked,
            content = iconLambda
        )
    }
}

/**
 * This is kept at file level so every row's delete button shares this one icon content lambda.
 */
private val iconLambda = @Composable {
    Icon(
        painter = painterResource(id = AppTheme.icons.closeRegular),
        contentDescription = stringResource(R.string.action_delete_keyword),
        tint = AppTheme.colors.primary
    )
}
