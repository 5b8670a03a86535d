/*
 * Lays out search filter keywords as wrapping chips, drawing either the selected or the unselected
 * chip for each keyword. Each chip receives only the keyword text, while its lambdas capture the
 * whole SearchFilterKeyword and hand it back to the matching callback.
 */
package search.filters.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search.filters.SearchFilterKeyword

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowOfKeywords(
    keywords: List<SearchFilterKeyword>,
    onSelectedKeywordClicked: (SearchFilterKeyword) -> Unit,
    onKeywordClicked: (SearchFilterKeyword) -> Unit,
    onDeleteKeywordClicked: (SearchFilterKeyword) -> Unit,
    modifier: Modifier = Modifier
) {
    // Puts 8 dp gaps between chips within a row and between wrapped rows.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Chips follow list order, and an empty list draws an empty FlowRow.
        keywords.forEach { keyword ->
            if (keyword.isSelected) {
                // Deletion goes to the same callback in both states. Only the body tap differs,
                // going to onSelectedKeywordClicked here and to onKeywordClicked below.
                SelectedKeywordItem(
                    keyword = keyword.keyword,
                    onClick = { onSelectedKeywordClicked(keyword) },
                    onDeleteClick = { onDeleteKeywordClicked(keyword) }
                )
            } else {
                KeywordItem(
                    keyword = keyword.keyword,
                    onClick = { onKeywordClicked(keyword) },
                    onDeleteClick = { onDeleteKeywordClicked(keyword) }
                )
            }
        }
    }
}
