/*
 * Lists saved search histories and fades each row in or out depending on whether it appears among
 * the current suggestions. Every history stays an item of the lazy list, keyed by its query, while
 * AnimatedVisibility shows or hides it with 200 ms fades and animateItem animates moves. Clicks
 * and removals go to the callbacks unchanged.
 */
package mylibrary.search.items

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistory

/**
 * Histories must have distinct queries, because each query is a lazy item key and a repeated key
 * makes the list throw.
 */
@Composable
internal fun MyLibrarySearchHistoryIdleContent(
    searchQuery: String,
    histories: List<MyLibrarySearchHistory>,
    suggestions: List<MyLibrarySearchHistory>,
    onClickHistory: (MyLibrarySearchHistory) -> Unit,
    onClickRemoveHistory: (MyLibrarySearchHistory) -> Unit,
    modifier: Modifier = Modifier
) {
    // A row shows only when suggestions contains an equal history; with three histories and one
    // match, two rows fade out and then take no space. All rows share a null content type.
    LazyColumn(
        contentPadding = PaddingValues(vertical = 8.dp),
        modifier = modifier,
        content = {
            items(
                items = histories,
                key = { history ->
                    history.query
                },
                contentType = { history ->
                    null
                },
                itemContent = { history ->
                    // Every history stays in the list; only the ones among the suggestions are shown
                    AnimatedVisibility(
                        visible = suggestions.contains(history),
                        enter = fadeIn(tween(200)),
                        exit = fadeOut(tween(200)),
                        modifier = Modifier.animateItem(),
                        content = {
                            MyLibrarySearchHistoryItem(
                                searchQuery = searchQuery,
                                history = history,
                                onClickHistory = onClickHistory,
                                onClickRemoveHistory = onClickRemoveHistory,
                                modifier = Modifier.animateItem().fillMaxWidth()
                            )
                        }
                    )
                }
            )
        }
    )

}
