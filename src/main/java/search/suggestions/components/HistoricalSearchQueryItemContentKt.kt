/*
 * Keeps composable lambdas as top-level values: a remove-from-history icon and a sample historical
 * query item. getIconLambda returns the stored icon lambda, so each call gets the same instance.
 */
package search.suggestions.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.torvera.android.entity.SearchSuggestion
import com.torvera.android.entity.SuggestionType
import com.torvera.android.entity.search.SearchSuggestionItem
import app.mise.compose.AppTheme2

private val IconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(AppTheme2.icons.closeCircleRegular),
        tint = AppTheme2.colors.iconSecondary,
        contentDescription = "Remove search query from history"
    )
}

internal fun getIconLambda(): @Composable () -> Unit {
    return IconLambda
}

/**
 * Sample item for a historical query, where the search bar input is a prefix of the query and
 * character emphasis is on. Both callbacks do nothing.
 */
private val ItemContentLambda: @Composable () -> Unit = {
    HistoricalSearchQueryItemContent(
        item = SearchSuggestionItem.SearchQueryItem(
            suggestion = SearchSuggestion(
                query = "バナナケーキ",
                type = SuggestionType.HISTORICAL,
                originalType = SuggestionType.HISTORICAL.type
            ),
            searchBarInput = "バナナ",
            emphasizeChars = true
        ),
        onItemClicked = {},
        onRemoveQueryButtonClicked = {}
    )
}
