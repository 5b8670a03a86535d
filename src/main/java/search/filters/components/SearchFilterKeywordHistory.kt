/*
 * Shows a titled list of past filter keywords and, under it, a text button to the premium page,
 * holding no state of its own. The three keyword callbacks go straight to FlowRowOfKeywords, with
 * onAddKeywordFilterClicked passed as its onSelectedKeywordClicked.
 */
package search.filters.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.search.filters.SearchFilterKeyword
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The filters' keyword history: the keywords searched before as chips (a tap selects or adds one, its cross deletes
 * it from the history), and the way to the premium page.
 */
@Composable
fun SearchFilterKeywordHistory(
    keywords: List<SearchFilterKeyword>,
    openPremiumPage: () -> Unit,
    onKeywordFilterButtonClicked: (SearchFilterKeyword) -> Unit,
    onDeleteKeywordFilterClicked: (SearchFilterKeyword) -> Unit,
    onAddKeywordFilterClicked: (SearchFilterKeyword) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 16dp padding is added after the caller's modifier, so any size or background the caller
    // sets lies outside the padding; the title, row and button sit 8dp apart.
    Column(modifier = modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = stringResource(R.string.search_filters_keyword_history_title), style = AppTheme2.typography.bodyMedium)
        // A tap on a selected keyword goes to onAddKeywordFilterClicked, and a tap on any other
        // keyword goes to onKeywordFilterButtonClicked. The names do not match, so keep this
        // wiring in mind when changing either callback.
        FlowRowOfKeywords(
            keywords = keywords,
            onSelectedKeywordClicked = onAddKeywordFilterClicked,
            onKeywordClicked = onKeywordFilterButtonClicked,
            onDeleteKeywordClicked = onDeleteKeywordFilterClicked,
            modifier = Modifier.fillMaxWidth(),
        )
        // The button is shown for any keywords list, including an empty one, and it only calls
        // openPremiumPage.
        TextButton(onClick = openPremiumPage) {
            Text(text = stringResource(R.string.search_filters_go_premium))
        }
    }
}
