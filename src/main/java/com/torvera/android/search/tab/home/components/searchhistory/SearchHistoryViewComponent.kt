/*
 * Shows a recent-searches header with a forward button wired to onViewAllClicked, followed by one
 * item per history entry in list order. Item clicks report the entry together with its position,
 * so callers can tell which row was tapped. An empty list still shows the header, with no rows
 * under it.
 */
package com.torvera.android.search.tab.home.components.searchhistory

import app.search3.SearchHistoryItemComponent
import com.torvera.android.search.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import com.torvera.android.entity.SearchQuerySuggestion

@Composable
fun SearchHistoryViewComponent(
    searchHistoryItems: List<SearchQuerySuggestion.SearchHistory>,
    onItemClicked: (Int, SearchQuerySuggestion.SearchHistory) -> Unit,
    onViewAllClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width left over in the row, which pushes the button
            // to the row's end.
            Text(
                text = stringResource(R.string.search_recent_searches_title),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.titleMedium
            )
            // The button is sized to 24dp to match the icon.
            IconButton(
                modifier = Modifier.size(24.dp),
                onClick = onViewAllClicked
            ) {
                Icon(Icons.Rounded.ArrowForward, contentDescription = null)
            }
        }
        // Items are spaced at 8dp, tighter than the 16dp gap between the header row and this list.
        Column(
            verticalArrangement = Arrangement.spacedBy(space = 8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The index is zero-based, so clicking the third entry calls onItemClicked(2,
            // thatEntry).
            searchHistoryItems.forEachIndexed { index, suggestion ->
                SearchHistoryItemComponent(
                    item = suggestion,
                    onClick = { onItemClicked(index, suggestion) }
                )
            }
        }
    }
}
