/*
 * A closed set of user actions on a list of recently viewed recipes. The two object cases carry no
 * data. Every per-recipe case carries the recipe's id and an Int position, so a single handler can
 * tell both which recipe was acted on and where it sits.
 */
package com.torvera.android.user.recentlyviewed

import com.torvera.android.entity.Image
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId

sealed class RecentlyViewedEvent {
    data object OnBackButtonClicked : RecentlyViewedEvent()
    data object OnDeleteAllRecentlyViewedRecipesClicked : RecentlyViewedEvent()
    data class OnRecipePinnedClicked(val recipeId: RecipeId, val position: Int) : RecentlyViewedEvent()
    /**
     * Of the pin-related cases, only unpinning also carries an image, and that image may be null.
     */
    data class OnRecipeUnpinnedClicked(val recipeId: RecipeId, val image: Image?, val position: Int) : RecentlyViewedEvent()
    data class OnRecipeRemovedClicked(val recipeId: RecipeId, val position: Int) : RecentlyViewedEvent()
    data class OnGridRecipeClicked(
        val recipeId: RecipeId,
        val isPrivateRecipe: Boolean,
        val position: Int,
    ) : RecentlyViewedEvent()
    /**
     * Pairs the bookmark button's state with the recipe and its position.
     */
    data class OnBookmarkClicked(
        val bookmarkButtonState: BookmarkButtonState,
        val recipeId: RecipeId,
        val position: Int,
    ) : RecentlyViewedEvent()
}
