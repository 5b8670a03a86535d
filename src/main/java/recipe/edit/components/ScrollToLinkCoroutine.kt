package recipe.edit.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

/**
 * Coroutine: Scrolls to position and focuses
 *
 * Internal suspended function that scrolls the list to the specified position
 * and requests focus on the provided focus requester.
 */
internal suspend fun ScrollToLinkCoroutine(
    listState: LazyListState,
    index: Int,
    focusRequester: FocusRequester
) {
    listState.scrollToItem(index)
    // Runs only after scrollToItem has resumed, so focus is requested once the scroll has
    // completed.
    focusRequester.requestFocus()
}
