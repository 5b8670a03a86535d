/*
 * Renders a spelling-correction notice for a search as two stacked lines, picking one of two
 * layouts from the suggestion type. Each layout formats two string resources with the query and
 * the suggestion, finds the first occurrence of the inserted word with indexOf, and bolds that
 * range over the whole formatted text. The SUGGEST layout also shows the hit count and makes its
 * second line clickable through the callback passed in. The REPLACE layout has no click handling.
 */
package app.search.deliciousways

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.search.R
import app.search.items.SearchListItem
import app.search.items.SearchSuggestionType

@Composable
private fun SpellingReplaceType(
    suggestion: String,
    originalQuery: String,
    modifier: Modifier = Modifier
) {
    // In this layout the suggestion fills the title and the original query fills the subtitle, so
    // the first line names the suggested term and the query only appears below it.
    val searchedTermText = stringResource(R.string.search_spelling_replace_title, suggestion)
    val didYouMeanText = stringResource(R.string.search_spelling_replace_subtitle, originalQuery)

    // Indexes come from the formatted strings, not the templates, so they hold wherever a
    // translation places the inserted word. For example, if the suggestion "pasta" starts at index
    // 12 of the title, the bold span runs from 12 to 17.
    val suggestionIndexInText = searchedTermText.indexOf(suggestion)
    val queryIndexInNotShownText = didYouMeanText.indexOf(originalQuery)

    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(
            text = buildAnnotatedString {
                append(searchedTermText)
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    ),
                    start = suggestionIndexInText,
                    end = suggestionIndexInText + suggestion.length
                )
            },
            style = AppTheme2.typography.bodyLarge
        )

        Text(
            text = buildAnnotatedString {
                append(didYouMeanText)
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    ),
                    start = queryIndexInNotShownText,
                    end = queryIndexInNotShownText + originalQuery.length
                )
            },
            style = AppTheme2.typography.bodyMedium
        )
    }
}

@Composable
private fun SpellingSuggestType(
    suggestion: String,
    originalQuery: String,
    totalHits: Int,
    onSuggestSubtitleClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // totalHits and originalQuery are passed as the title's format arguments in that order, so
    // they must line up with the resource's placeholders.
    val showingResultsForText = stringResource(R.string.search_spelling_suggest_title, totalHits, originalQuery)
    val doYouWantText = stringResource(R.string.search_spelling_suggest_subtitle, suggestion)

    // get boundary indexes
    val queryShownIndexInText = showingResultsForText.indexOf(originalQuery)
    val suggestionIndexInText = doYouWantText.indexOf(suggestion)

    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(
            text = buildAnnotatedString {
                append(showingResultsForText)
                // Query instance to show
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    ),
                    start = queryShownIndexInText,
                    end = queryShownIndexInText + originalQuery.length
                )
            },
            style = AppTheme2.typography.bodyLarge
        )

        // The whole subtitle line is clickable, not just the highlighted suggestion span, and a
        // tap calls onSuggestSubtitleClicked with no arguments.
        Text(
            text = buildAnnotatedString {
                append(doYouWantText)
                // Here the suggestion is tinted with the primary color as well as bolded, unlike
                // the other three highlighted spans, which are bold only.
                addStyle(
                    style = SpanStyle(
                        color = AppTheme2.colors.primary,
                        fontWeight = FontWeight.Bold
                    ),
                    start = suggestionIndexInText,
                    end = suggestionIndexInText + suggestion.length
                )
            },
            style = AppTheme2.typography.bodyMedium,
            modifier = Modifier
                .clickable(
                    onClick = { onSuggestSubtitleClicked() }
                )
        )
    }
}

@Composable
fun SpellingSuggestionComponent(
    spellingSuggestion: SearchListItem.SpellingSuggestion,
    onSuggestSubtitleClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only SUGGEST forwards totalHits and the click callback; for REPLACE the callback is never
    // used. Both layouts receive the same modifier.
    when (spellingSuggestion.suggestion.type) {
        SearchSuggestionType.SUGGEST -> {
            SpellingSuggestType(
                suggestion = spellingSuggestion.suggestion.value,
                originalQuery = spellingSuggestion.originalQuery,
                totalHits = spellingSuggestion.totalHits,
                onSuggestSubtitleClicked = onSuggestSubtitleClicked,
                modifier = modifier
            )
        }

        SearchSuggestionType.REPLACE -> {
            SpellingReplaceType(
                suggestion = spellingSuggestion.suggestion.value,
                originalQuery = spellingSuggestion.originalQuery,
                modifier = modifier
            )
        }
    }
}
