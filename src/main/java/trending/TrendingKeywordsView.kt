/*
 * Lays keywords out as a two-column grid. The list is split into pairs, and each pair becomes a
 * fixed-height row of equally weighted cards. Each card's click reports the keyword's position in
 * the full list along with the keyword itself.
 */
package trending

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.search.searchhome.TrendingKeyword

@Composable
fun TrendingKeywordsViewComponent(
    trendingKeywords: List<TrendingKeyword>,
    onKeywordClicked: (Int, TrendingKeyword) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // chunked(2) leaves the last row with one item when the count is odd; with weight(1f),
        // that lone card spans the width available to the row. An empty list draws no rows.
        trendingKeywords.chunked(2).forEachIndexed { rowIndex, rowKeywords ->
            Row(
                modifier = Modifier.height(84.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // This index is the position within the row (0 or 1); the position in the full
                // list is rowIndex * 2 + index. For example, the fifth keyword reports index 4.
                rowKeywords.forEachIndexed { index, item ->
                    TrendingKeywordsItemComponent(
                        keyword = item.suggestedQuery,
                        image = item.image,
                        onClick = { onKeywordClicked(rowIndex * 2 + index, item) },
                        modifier = Modifier
                            .height(84.dp)
                            .weight(1f)
                    )
                }
            }
        }
    }
}
