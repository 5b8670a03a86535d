/*
 * Shows an author taken from search history by passing the item's user, click handler and modifier
 * to the shared AuthorItemContent.
 */
package search.suggestions.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torvera.android.entity.search.SearchSuggestionItem

@Composable
fun SuggestedAuthorHistoryItemContent(
    item: SearchSuggestionItem.SuggestedAuthorHistoryItem,
    onItemClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    AuthorItemContent(item.user, onItemClicked, modifier)
}
