/*
 * Handles each recipe bookmark action: a bookmarked recipe not yet in the list triggers a full
 * library refresh, and otherwise only that item's bookmark state is updated.
 */
package com.torvera.android.user.mylibrary

import app.actions.RecipeActionBookmark
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.toRecipeId
import kotlinx.coroutines.flow.FlowCollector

class BookmarkChangeCollector constructor(
    private val viewModel: MyLibraryViewModel
) : FlowCollector<RecipeActionBookmark> {
    override suspend fun emit(value: RecipeActionBookmark) {
        val bookmarkRecipeItems = viewModel._navigationEventFlow.value
        val isRecipeContained = bookmarkRecipeItems.any { it is RecipeListItem.RecipeItem && it.itemId == value.recipeId }
        // UnBookmarked always takes the update path, even when the recipe is absent from the list.
        if (value.bookmarkButtonState !is BookmarkButtonState.UnBookmarked && !isRecipeContained) {
            viewModel.refreshMyLibrary()
        } else {
            viewModel.updateRecipeBookmarkState(value.recipeId.toRecipeId(), value.bookmarkButtonState)
        }
    }
}
