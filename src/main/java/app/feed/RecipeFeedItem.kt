/*
 * Matches items by recipe id and returns copies with updated bookmark state.
 */
package app.feed

import com.torvera.android.entity.bookmark.BookmarkButtonState

interface RecipeFeedItem {
    fun matchesRecipeId(recipeId: String): Boolean
    fun withBookmarkState(recipeId: String, bookmarkButtonState: BookmarkButtonState): RecipeFeedItem
}
