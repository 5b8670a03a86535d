/*
 * Renders the search suggestion list as a lazy column in which past or autocompleted query rows
 * come first, then an optional "see more" row, then user-search and suggested-author rows. The
 * public composable splits the incoming items into query items and all other items, holds the
 * state that cuts the query rows to five, and passes both lists to a private LazyListScope
 * builder. That builder turns each click into a SearchSuggestionsEvent sent to the EventListener,
 * tagging each event with the row's index inside its own sub-list. A collector on the list state
 * hides the software keyboard once the list can scroll backward.
 */
package search.suggestions.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.SuggestionType
import com.torvera.android.entity.search.SearchSuggestionItem
import com.torvera.android.entity.search.SearchSuggestionItem.SearchQueryItem
import com.torvera.android.entity.search.SearchSuggestionItem.SearchUsersItem
import com.torvera.android.entity.search.SearchSuggestionItem.SuggestedAuthorHistoryItem
import com.torvera.android.entity.search.SearchSuggestionItem.SuggestedAuthorItem
import com.torvera.mobile.kmp.type.FindMethod
import resources.StringIds
import search.SearchSuggestionsEvent
import settings.events.EventListener

@Composable
fun SearchSuggestionsListContent(
    items: List<SearchSuggestionItem>,
    viewEventListener: EventListener,
    modifier: Modifier = Modifier,
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
) {
    // Remembered list state, shared by the LazyColumn and the keyboard-hiding collector below.
    val listState: LazyListState = rememberLazyListState()
    val hasSuggestedAuthor: Boolean = items.any { it is SuggestedAuthorItem }
    val hasSuggestedAuthorHistory: Boolean = items.any { it is SuggestedAuthorHistoryItem }
    // Counts only SearchQueryItem entries; it decides whether the query rows start cut down.
    val searchQueryItemsSize: Int = items.count { it is SearchQueryItem }
    val maxDisplayedItems = 5

    // Keyed on items, so a new items list resets this flag. It starts true only when a suggested
    // author is present and there are more than five query items. For example, seven query items
    // plus an author give true, and a list of only seven query items gives false.
    var isSearchQueryExpanded by remember(items) {
        mutableStateOf(
            hasSuggestedAuthor && searchQueryItemsSize > maxDisplayedItems,

        )
    }

    val searchQueryItems: List<SearchQueryItem> =
        items.filterIsInstance<SearchQueryItem>()
            .let {
                // While the flag is true only the first five query items are shown. Setting it to
                // false through the see-more click shows all of them, so seven items grow from
                // five rows to seven.
                if (isSearchQueryExpanded) {
                    it.take(maxDisplayedItems)
                } else {
                    it
                }
            }

    // Keeps every non-query item in its original order, including IngredientItem entries that
    // render nothing.
    val otherItems: List<SearchSuggestionItem> =
        items.filter { it !is SearchQueryItem }

    // Hides the keyboard whenever the observed list state turns true
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the value changes, so the keyboard is hidden once each time
        // the list leaves its top. A return to the top emits false and does nothing.
        snapshotFlow { listState.canScrollBackward }
            .collect { canScrollBackward ->
                if (canScrollBackward) {
                    if (keyboardController != null) {
                        keyboardController.hide()
                    }
                }
            }
    }


    // The top and bottom content padding sit inside the scrollable area, so the first row starts
    // 16dp down and the last row can scroll 40dp clear of the bottom edge.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .testTag("search_suggestions_list"),
        state = listState,
        contentPadding = PaddingValues(top = 16.dp, bottom = 40.dp),
        horizontalAlignment = Alignment.Start
    ) {
        searchSuggestionsListContent(
            searchQueryItems = searchQueryItems,
            otherItems = otherItems,
            viewEventListener = viewEventListener,
            hasSuggestedAuthor = hasSuggestedAuthor,
            hasSuggestedAuthorHistory = hasSuggestedAuthorHistory,
            isSearchQueryExpanded = isSearchQueryExpanded,
            onIsSearchQueryExpandedChange = { isSearchQueryExpanded = it }
        )
    }
}

/**
 * Emits the rows in a fixed order: query rows, then the see-more row only while the query list is
 * cut, then the other items. Positions in events are indices within each sub-list, so the first
 * query row and the first other item both report position 0.
 */
private fun LazyListScope.searchSuggestionsListContent(
    searchQueryItems: List<SearchQueryItem>,
    otherItems: List<SearchSuggestionItem>,
    viewEventListener: EventListener,
    hasSuggestedAuthor: Boolean,
    hasSuggestedAuthorHistory: Boolean,
    isSearchQueryExpanded: Boolean,
    onIsSearchQueryExpandedChange: (Boolean) -> Unit,

    ) {
    itemsIndexed(
        items = searchQueryItems,
        key = { index: Int, item: SearchQueryItem ->
            searchQueryItemKey(index, item)
        }
    ) { index: Int, item: SearchQueryItem ->
        val findMethods: Pair<LegacyFindMethod, FindMethod> =
            if (item.suggestion.type == SuggestionType.HISTORICAL) {
                // Only HISTORICAL suggestions map to the history pair; any other type counts as
                // autocomplete, and the pair's two halves fill the legacy and current find-method
                // fields of the click event.
                LegacyFindMethod.SEARCH_HISTORY to FindMethod.SEARCH_HISTORY
            } else {
                LegacyFindMethod.SEARCH_AUTOCOMPLETE to FindMethod.SEARCH_AUTOCOMPLETE
            }

        SearchQueryItemContent(
            item = item,
            onItemClicked = {
                viewEventListener.onEvent(
                    SearchSuggestionsEvent.OnSuggestionClicked(
                        suggestion = item.suggestion,
                        searchBarInput = item.searchBarInput,
                        position = index,
                        legacyFindMethod = findMethods.first,
                        findMethod = findMethods.second
                    )
                )
            },
            onRemoveQueryButtonClicked = {
                viewEventListener.onEvent(
                    SearchSuggestionsEvent.OnPastQueryDeleteRequested(
                        searchBarInput = item.searchBarInput,
                        queryToDelete = item.suggestion.query,
                        position = index
                    )
                )
            },
            modifier = Modifier
                .background(AppTheme2.colors.background)
                .animateItem()
                .testTag("search_query_item_content")
        )
    }



    // The see-more button is placed after the query rows and before the other items. Its click
    // first clears the flag so all query rows appear, then reports the click.
    if (isSearchQueryExpanded) {
        item(key = "see_more_button") {
            SearchMoreButtonContent(onButtonClicked = {
                onIsSearchQueryExpandedChange(false)
                viewEventListener.onEvent(SearchSuggestionsEvent.OnSeeMoreButtonClicked)
            }, modifier = Modifier
                .background(AppTheme2.colors.background)
                .animateItem()
                )
        }
    }

    itemsIndexed(
        items = otherItems,
        key = { index, item ->
            suggestionItemKey(index, item)
        }
    ) { index, item ->
        val itemModifier = Modifier.background(AppTheme2.colors.background).animateItem()

        // IngredientItem and SearchQueryItem branches compose nothing, but they still take a keyed
        // slot and an index, so positions reported by later rows count them.
        when (item) {
            is SearchSuggestionItem.IngredientItem -> {
                // Not shown in this list
            }

            is SearchSuggestionItem.SearchQueryItem -> {
                // Already handled above
            }

            is SearchUsersItem -> {
                // A different label is chosen when any suggested author or author-history row is
                // also in the list.
                val text = if (hasSuggestedAuthor || hasSuggestedAuthorHistory) {
                    stringResource(StringIds.usersSearchWithAuthorsLabel)
                } else {
                    stringResource(StringIds.usersSearchLabel)
                }
                SearchUserItemContent(
                    buttonTitle = text,
                    onItemClicked = {
                        viewEventListener.onEvent(
                            SearchSuggestionsEvent.OnUsersSearchClicked(
                                query = item.query,
                                position = index
                            )
                        )
                    },
                    modifier = itemModifier
                )
            }

            is SuggestedAuthorItem -> {
                SuggestedAuthorItemContent(
                    item = item,
                    onItemClicked = {
                        viewEventListener.onEvent(
                            SearchSuggestionsEvent.OnSuggestedAuthorClicked(
                                user = item.user,
                                searchBarInput = item.searchBarInput,
                                position = index,
                                isHistoryItem = false
                            )
                        )
                    },
                    modifier = itemModifier
                )
            }

            is SuggestedAuthorHistoryItem -> {
                // History author rows send an empty search bar input instead of reading one from
                // the item, and mark the event as a history item.
                SuggestedAuthorHistoryItemContent(
                    item = item,
                    onItemClicked = {
                        viewEventListener.onEvent(
                            SearchSuggestionsEvent.OnSuggestedAuthorClicked(
                                user = item.user,
                                searchBarInput = "",
                                position = index,
                                isHistoryItem = true
                            )
                        )
                    },
                    modifier = itemModifier
                )
            }
        }
    }
}

/**
 * The key is built from the position and the view type, not from the suggestion text. A query that
 * moves to a new index therefore gets a new key, and a different query at the same index reuses
 * the old one.
 */
private fun searchQueryItemKey(
    index: Int,
    item: SearchQueryItem
): Any {
    return "${index}_${item.viewType}"
}

/**
 * Uses the same index-and-viewType format as the query keys, but it is applied to the other-items
 * list, whose indices start again at zero.
 */
private fun suggestionItemKey(
    index: Int,
    item: SearchSuggestionItem,
): Any {
    return "${index}_${item.viewType}"
}
