/*
 * Builds the feed adapter for the ingredient detail screen. It passes the link span applier
 * through and registers the given view model as all four listeners the adapter takes.
 */
package app.ingredientdetail

import feed2.FeedAdapter
import app.linkify2.LinkSpanApplier
import ingredientdetail.IngredientDetailViewModel

class IngredientDetailViewModelFactory {
    fun create(
        viewModel: IngredientDetailViewModel,
        inkHandler: LinkSpanApplier
    ): FeedAdapter = FeedAdapter(
        linkHandler = inkHandler,
        viewEventsListener = viewModel,
        reactionsListener = viewModel,
        feedHeaderListener = viewModel,
        bookmarkListener = viewModel,
    )
}
