/*
 * Events the latest-published grid sends to its handler; bookmark and recipe-click events carry
 * the card's per-item logging context.
 */
package com.torvera.android.search.latestpublished

import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId

sealed interface LatestPublishedViewEvent {
    data class OnBookmarkClick(
        val recipeId: RecipeId,
        val bookmarkButtonState: BookmarkButtonState,
        val loggingContext: LoggingContext
    ) : LatestPublishedViewEvent

    data class OnRecipeClick(
        val recipeId: RecipeId,
        val loggingContext: LoggingContext,
    ) : LatestPublishedViewEvent

    /**
     * A plain class, not a data class, so two instances with the same count are not equal.
     */
    class PlaceholderViewEvent(val count: Int) : LatestPublishedViewEvent
}
