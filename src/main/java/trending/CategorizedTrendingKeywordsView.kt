/*
 * Renders one category of trending keywords: a header row with the category title and, while the
 * data is under a day old, its update time as local hours and minutes. Below the header it draws
 * the keyword grid from TrendingKeywordsViewComponent. Keyword clicks are passed straight through
 * to the caller's callback.
 */
package trending

import com.torvera.android.search.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.MiseTheme
import com.torvera.android.entity.search.searchhome.CategorizedTrendingKeywords
import com.torvera.android.entity.search.searchhome.TrendingKeyword
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone

// The update time is only shown while it is less than a day old (milliseconds)
private const val ONE_DAY = 86_400_000L

@Composable
fun CategorizedTrendingKeywordsViewComponent(
    categorizedTrendingKeywords: CategorizedTrendingKeywords,
    onKeywordClicked: (Int, TrendingKeyword) -> Unit,
    modifier: Modifier = Modifier
) {
    val lastUpdatedTime = categorizedTrendingKeywords.updatedAt
    // Elapsed time since the update, measured against Joda's current clock. A future timestamp
    // gives a negative value, which still counts as under a day.
    val updateTimeDuration = DateTimeUtils.currentTimeMillis() - lastUpdatedTime.millis

    // Example: an update 3 hours ago gives 10,800,000 ms, below ONE_DAY, so the time is shown. At
    // 25 hours the text is empty, but the Text still sits in the row.
    val updatedAtTimeText = if (updateTimeDuration < ONE_DAY) {
        stringResource(
            id = R.string.trending_keywords_updated_at,
            lastUpdatedTime.withZone(DateTimeZone.getDefault()).toString(
                "HH:mm"
            )
        )
    } else {
        ""
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = categorizedTrendingKeywords.title,
                modifier = Modifier.weight(1f),
                style = MiseTheme.typography.titleLarge
            )
            Text(
                text = updatedAtTimeText,
                color = MiseTheme.colors.secondaryText,
                style = MiseTheme.typography.bodySmall
            )
        }

        TrendingKeywordsViewComponent(
            trendingKeywords = categorizedTrendingKeywords.keywords,
            onKeywordClicked = onKeywordClicked
        )
    }
}
