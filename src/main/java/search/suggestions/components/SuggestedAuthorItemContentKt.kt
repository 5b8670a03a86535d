/*
 * Shows a suggested author by passing item.user, the click handler and the modifier to
 * AuthorItemContent, the same call as the history variant.
 */
package search.suggestions.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torvera.android.entity.search.SearchSuggestionItem

@Composable
fun SuggestedAuthorItemContent(
    item: SearchSuggestionItem.SuggestedAuthorItem,
    onItemClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    AuthorItemContent(item.user, onItemClicked, modifier)
}
