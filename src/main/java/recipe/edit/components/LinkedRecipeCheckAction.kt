/*
 * Scrolls a lazy list to a fixed index when invoked as a plain function. If the section list holds
 * a CookingTime entry, it scrolls through ScrollToLinkCoroutine, which also requests focus
 * afterwards; otherwise it only scrolls. Both paths launch in scope, so invoke returns before
 * scrolling finishes.
 */
package recipe.edit.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches one coroutine in [scope] when any section in [list] is a
 * [RecipeEditSection.CookingTime], and a different one otherwise.
 */
internal class LinkedRecipeCheckAction(
    private val list: List<RecipeEditSection>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val index: Int,
    private val focusRequester: FocusRequester
) : () -> Unit {

    override fun invoke() {
        checkLinksAndLaunch()
    }

    fun checkLinksAndLaunch() {
        // any stops at the first CookingTime match; an empty list takes the scroll-only branch.
        if (list.any { it is RecipeEditSection.CookingTime }) {
            scope.launch {
                ScrollToLinkCoroutine(listState, index, focusRequester)
            }
        } else {
            scope.launch {
                listState.scrollToItem(index)
            }
        }
    }
}
