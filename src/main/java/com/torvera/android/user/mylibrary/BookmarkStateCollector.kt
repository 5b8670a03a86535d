/*
 * Handles folder-update bookmark actions the same way BookmarkChangeCollector handles bookmark
 * actions: a bookmarked recipe missing from the list refreshes the whole library, and anything
 * else updates that item's button state.
 */
package com.torvera.android.user.mylibrary

import app.actions.BookmarkAction
import com.torvera.android.entity.bookmark.BookmarkButtonState
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkStateCollector(
    private val viewModel: MyLibraryViewModel
) : FlowCollector<BookmarkAction.RecipeBookmarkFolderUpdated> {
    override suspend fun emit(value: BookmarkAction.RecipeBookmarkFolderUpdated) {
        val bookmarkRecipeItems = viewModel._navigationEventFlow.value
        val isRecipeContained = bookmarkRecipeItems.any { it is RecipeListItem.RecipeItem && it.itemId == value.recipeId.value }
        // The button state is built from the action's two flags before the refresh-or-update
        // choice below uses it.
        val bookmarkButtonState = BookmarkButtonState.create(value.isBookmarked, value.isGotoRecipe)

        if (bookmarkButtonState !is BookmarkButtonState.UnBookmarked && !isRecipeContained) {
            viewModel.refreshMyLibrary()
        } else {
            viewModel.updateRecipeBookmarkState(value.recipeId, bookmarkButtonState)
        }
    }
}
