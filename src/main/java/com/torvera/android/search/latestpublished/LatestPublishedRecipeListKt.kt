/*
 * Renders the latest-published recipes as a two-column grid of card views, drawing each row from
 * cachedItems while reading the same index from pagingItems so the pager sees which positions are
 * on screen. Each card is an inflated view-binding layout whose update step builds a card view
 * state from the recipe and a per-item copy of a shared base logging context. Bookmark and card
 * clicks are sent upward through onViewEvent, and showPublishedAt decides whether cards get a
 * publish time.
 */
package com.torvera.android.search.latestpublished

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import bindings.ItemYourRecipesCardBinding
import app.feed.cards.RecipeCardMediumViewState
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.LoginLogEventRef
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.ShareLogEventRef
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.reactions.ReactionLogRef
import app.feed.FeedItem2 as FeedItem
import ingredients.toIngredientsText
import androidx.paging.compose.LazyPagingItems as PagingItems
import app.ui.reactions.ReactionEventListener

@Composable
fun LatestPublishedRecipeListIdleStateContent(
    showPublishedAt: Boolean,
    pagingItems: PagingItems<FeedItem>,
    cachedItems: List<FeedItem>,
    onViewEvent: (LatestPublishedViewEvent) -> Unit,
    reactionsEventListener: ReactionEventListener,
    modifier: Modifier = Modifier
) {
    val gridState = rememberLazyGridState()
    // Remembered so every recomposition reuses one base context; each card copies it and adds its
    // own item type, position and author id.
    val loggingContext = remember {
        LoggingContext(
            findMethod = LegacyFindMethod.INSPIRATION_FEED,
            profileVisitLogEventRef = ProfileVisitLogEventRef.FEED,
            recipeBookmarkLogEventRef = RecipeBookmarkLogEventRef.FEED,
            userFollowLogEventRef = UserFollowLogEventRef.FEED,
            mireRixScreenVisitLogEventRef = MireRixScreenVisitLogEventRef.FEED,
            shareLogEventRef = ShareLogEventRef.FEED,
            reactionLogRef = ReactionLogRef.FEED,
            loginLogEventRef = LoginLogEventRef.GUEST_FEED
        )
    }

    Box(modifier) {
        // Fixed two columns with 8dp outer padding and 8dp gaps in both directions.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("LatestPublishedRecipeList"),
            state = gridState,
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                buildGridItems(cachedItems, pagingItems, loggingContext, reactionsEventListener, showPublishedAt, onViewEvent)
            }
        )
    }
}

/**
 * Rows come from cachedItems, not from pagingItems, so the grid shows as many cells as the cached
 * list holds even when the pager has loaded fewer.
 */
private fun LazyGridScope.buildGridItems(
    cachedItems: List<FeedItem>,
    pagingItems: PagingItems<FeedItem>,
    loggingContext: LoggingContext,
    reactionsEventListener: ReactionEventListener,
    showPublishedAt: Boolean,
    onViewEvent: (LatestPublishedViewEvent) -> Unit
) {
    itemsIndexed(cachedItems) { index, feedItem ->
        // Reading the paged item reports the accessed position to the pager
        if (index < pagingItems.itemCount) {
            // The returned item is discarded; only the access matters. The guard keeps the read
            // inside the pager's current count when the cached list is longer.
            pagingItems.get(index)
        }
        // Only inspiration recipe items are handled, so a cell for any other feed item type emits
        // no content.
        when (feedItem) {
            is FeedItem.InspirationRecipeItem -> {
                // The factory runs when a view is created and update runs on each recomposition;
                // passing a non-null onReset lets the lazy grid reuse these views for other rows.
                AndroidViewBinding(
                    factory = { inflater, parent, attachToParent ->
                        ItemYourRecipesCardBinding.inflate(inflater, parent, attachToParent).apply {
                            // Bound once at inflation with the base context, so reaction logging
                            // does not carry this row's position or item type.
                            recipeCard.bindReactionsListener(loggingContext, reactionsEventListener)
                        }
                    },
                    onReset = {},
                    update = {
                        val recipe = feedItem.recipe
                        val position = index + 1
                        val itemLoggingContext =
                            loggingContext.copy(
                                feedItemType = feedItem.feedItemType,
                                position = position,
                                userId = recipe.user.userId.value.toString()
                            )

                        val ingredients = recipe.ingredients
                        val story = recipe.story?.ifBlank { null } ?: ingredients.toIngredientsText(root.context)

                        val recipeState = RecipeCardMediumViewState(
                            recipeId = recipe.id,
                            recipeImage = recipe.image,
                            authorImage = recipe.user.image,
                            authorName = recipe.user.name,
                            title = recipe.title ?: "",
                            story = story,
                            cookingTime = recipe.cookingTime,
                            serving = "",
                            reactions = recipe.reactions,
                            ingredients = ingredients,
                            valriliaCount = recipe.commentsCount,
                            bookmarkButtonState = recipe.bookmarkButtonState,
                            isNew = recipe.hasNewLabel,
                            isOwned = recipe.user.isMyself,
                            publishedAt = if (showPublishedAt) recipe.publishedAt else null,
                        )

                        recipeCard.bind(recipeState) {
                            // The item context has a one-based position (index 0 logs position 1),
                            // and the event carries the bookmark state as of this update, not a
                            // later one.
                            onViewEvent(
                                LatestPublishedViewEvent.OnBookmarkClick(
                                    recipeId = recipe.id,
                                    bookmarkButtonState = recipe.bookmarkButtonState,
                                    loggingContext = itemLoggingContext
                                )
                            )
                        }

                        recipeCard.setOnClickListener {
                            // Set again on every update, replacing the listener from the previous
                            // binding so a reused view reports its current recipe.
                            onViewEvent(
                                LatestPublishedViewEvent.OnRecipeClick(
                                    recipeId = recipe.id,
                                    loggingContext = itemLoggingContext
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}
