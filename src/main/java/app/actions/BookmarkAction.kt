/*
 * Sealed set of bookmark events: one carries a recipe's bookmark flags, and three payload-free
 * singletons cover folder creation, update and deletion.
 */
package app.actions

import com.torvera.android.entity.ids.RecipeId

sealed class BookmarkAction {
    data class RecipeBookmarkFolderUpdated(
        val recipeId: RecipeId,
        val isBookmarked: Boolean,
        val isGotoRecipe: Boolean,
    ) : BookmarkAction()

    data object BookmarkFolderCreated : BookmarkAction()
    data object BookmarkFolderUpdated : BookmarkAction()
    data object BookmarkFolderDeleted : BookmarkAction()
}
