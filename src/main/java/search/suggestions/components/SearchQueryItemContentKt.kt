/*
 * Chooses how a query suggestion is drawn from its suggestion type. Historical queries get the
 * history row with a delete button, while autocomplete and unknown ones get
 * DefaultSearchQueryItemContent with no remove callback.
 */
package search.suggestions.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torvera.android.entity.SuggestionType
import com.torvera.android.entity.search.SearchSuggestionItem

@Composable
fun SearchQueryItemContent(
    item: SearchSuggestionItem.SearchQueryItem,
    onItemClicked: () -> Unit,
    onRemoveQueryButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (item.suggestion.type) {
        SuggestionType.HISTORICAL -> {
            HistoricalSearchQueryItemContent(item, onItemClicked, onRemoveQueryButtonClicked, modifier)
        }
        SuggestionType.AUTOCOMPLETE, SuggestionType.UNKNOWN -> {
            DefaultSearchQueryItemContent(item, onItemClicked, modifier)
        }
        // USER_SEARCH and SEASONAL_INGREDIENT items draw nothing here.
        SuggestionType.USER_SEARCH, SuggestionType.SEASONAL_INGREDIENT -> {
            // no-op
        }
    }
}
