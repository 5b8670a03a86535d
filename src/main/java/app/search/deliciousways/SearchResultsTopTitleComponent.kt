/*
 * Renders the header row above search results: a title that embeds the hit count, with the count
 * drawn bold in the highlight colour. A filter button follows only when filters are applied. The
 * count phrase is formatted first and then substituted into the title format, and its position in
 * the final string decides where the highlight style goes.
 */
package app.search.deliciousways

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSecondary
import app.search.R
import app.search.items.SearchListItem

@Composable
fun SearchResultsTopTitleComponent(
    item: SearchListItem.ResultsTopTitle,
    filtersApplied: Boolean,
    onSearchFilterClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The count is formatted on its own so the exact substring can be searched for in the
        // combined title below.
        val totalHitsText = stringResource(R.string.search_results_total_hits, item.totalHits)
        val fullText = stringResource(R.string.search_results_title, item.title, totalHitsText)
        // indexOf returns the first match, so the highlight lands on the earliest occurrence of
        // the count phrase. For example, if the formats yield "42 results" and "Pasta (42
        // results)", startIndex is 7 and the styled range is 7 to 17.
        val startIndex = fullText.indexOf(totalHitsText)
        Text(
            text = buildAnnotatedString {
                append(fullText)
                addStyle(
                    SpanStyle(
                        color = AppTheme.colors.highlightedText,
                        fontWeight = FontWeight.Bold,
                    ),
                    startIndex,
                    startIndex + totalHitsText.length,
                )
            },
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme2.typography.titleMedium,
            modifier = Modifier.weight(1f),
        )
        // When filtersApplied is false, the row holds only the title.
        if (filtersApplied) {
            ButtonSecondary(
                text = stringResource(R.string.search_filter),
                onClick = onSearchFilterClicked,
            )
        }
    }
}
