/*
 * Closed set of bookmark events; its one case carries the recipe id, its current button state and
 * a nullable via value.
 */
package app.bookmark

import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId

sealed class BookmarkRecipeEvent {
    data class OnBookmarkRecipe(
        val recipeId: RecipeId,
        val bookmarkButtonState: BookmarkButtonState,
        val via: LegacyVia?
    ) : BookmarkRecipeEvent()
}
