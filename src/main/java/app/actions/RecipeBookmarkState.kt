/*
 * Builds a button state from a folder-update event by passing its two flags to
 * BookmarkButtonState.create.
 */
package app.actions

import com.torvera.android.entity.bookmark.BookmarkButtonState

fun BookmarkAction.RecipeBookmarkFolderUpdated.toBookmarkButtonState(): BookmarkButtonState {
    return BookmarkButtonState.create(isBookmarked, isGotoRecipe)
}
