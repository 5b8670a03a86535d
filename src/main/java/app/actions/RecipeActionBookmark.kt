/*
 * Recipe event pairing a recipe id string with its bookmark button state.
 */
package app.actions

import com.torvera.android.entity.bookmark.BookmarkButtonState

data class RecipeActionBookmark(
    val recipeId: String,
    val bookmarkButtonState: BookmarkButtonState
) : RecipeAction()
