/*
 * Drives a paged feed of recently published recipes. The pager built in createPagingDataFlow feeds
 * the UI, and its page fetcher also copies each fetched page into recipesStateFlow. The event
 * pipelines patch that list in place when bookmark, follow or reaction changes arrive. App
 * foreground events and drawer-state events call resetState, which empties the list and publishes
 * a brand-new pager flow. View events log analytics and either emit one-shot navigation events or
 * hand bookmarking to the bookmark delegate, while reaction events go to the reactions delegate.
 */
package com.torvera.android.search.latestpublished

import app.actions.BookmarkAction.RecipeBookmarkFolderUpdated
import app.actions.ReactionChanged
import app.actions.RecipeActionBookmark
import app.actions.DrawerStateEventGroup
import app.actions.UserActionFollow
import app.analytics.feed.LatestPublishedAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.lifecycle.ApplicationLifecycleCallbacks
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeEffect
import app.bookmark.BookmarkRecipeEvent
import app.bookmark.BookmarkRecipeViewModelDelegate
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.bookmark.isGotoRecipe
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import app.feed.FeedItem2 as FeedItem
import app.feed.ReactionsItem
import app.feed.RecipeFeedItem
import app.feed.UserFollowState
import app.search2.FetchInspirationFeedPagesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paging.NetworkPager
import app.paging2.PagingDataFlowTransformer
import app.ui.reactions.ReactionEvent
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionNavigation
import app.ui.reactions.ReactionsViewModelDelegate

class LatestPublishedRecipeViewModel(
    private val logger: MessageErrorListener,
    private val featureTogglesRepository: FeatureToggleStore,
    private val reactionsViewModelDelegate: ReactionsViewModelDelegate,
    private val analytics: LatestPublishedAnalytics,
    private val applicationLifecycleCallbacks: ApplicationLifecycleCallbacks,
    private val eventPipelines: EventPipelines,
    private val fetchInspirationFeedPagesUseCase: FetchInspirationFeedPagesUseCase,
    private val pagingDataTransformer: PagingDataFlowTransformer<FeedItem>,
    private val pagerFactory: NetworkPager,
    private val bookmarkRecipeViewModelDelegate: BookmarkRecipeViewModelDelegate
) : ViewModel(), ReactionEventListener, BookmarkEventHandler {

    /**
     * Positional copy of every item fetched so far, at most one per id; the placeholder impression
     * log indexes into it, and the event pipelines rewrite entries in it.
     */
    private val recipesStateFlow = MutableStateFlow<List<FeedItem>>(emptyList())
    val recipesState: StateFlow<List<FeedItem>> = recipesStateFlow

    /**
     * Holds a flow of flows, so the UI must switch to the latest inner flow whenever resetState
     * swaps in a new pager.
     */
    private val pagingDataFlowState = MutableStateFlow(createPagingDataFlow())
    val pagingDataFlow: StateFlow<Flow<PagingData<FeedItem>>> = pagingDataFlowState

    /**
     * Created with no replay or buffer, so an event emitted while nothing is collecting is dropped
     * rather than queued.
     */
    private val actionEvents = MutableSharedFlow<LatestPublishedEvent>()
    val actionEventsFlow: Flow<LatestPublishedEvent> = actionEvents

    val bookmarkState: Flow<BookmarkRecipeEffect>
        get() = bookmarkRecipeViewModelDelegate.effectFlow

    val reactionState: Flow<ReactionNavigation>
        get() = reactionsViewModelDelegate.state

    /**
     * Read from the toggle store on every access, never cached.
     */
    val isRecipeTimestampsEnabled: Boolean
        get() = featureTogglesRepository.isToggleEnabled(FeatureToggle.LIVELINESS_SHOW_RECIPE_TIMESTAMPS)

    /**
     * Both calls only start collectors in viewModelScope; their coroutines are cancelled with the
     * ViewModel.
     */
    init {
        setUpEventPipelines()
        observeLifeCycleChanges()
    }

    /**
     * viewModelScope is cancelled by the ViewModel itself; the reactions delegate's scope has to
     * be cancelled explicitly here.
     */
    override fun onCleared() {
        super.onCleared()
        reactionsViewModelDelegate.cancelScope()
    }

    override fun onEvent(event: ReactionEvent) {
        reactionsViewModelDelegate.onEvent(event)
    }

    /**
     * Each call builds a new pager cached in viewModelScope; a null page token is passed to the
     * use case as an empty string. Merge example: cached [A, B] and fetched [B', C] map to [A,
     * B'], concatenate to [A, B', B', C], and distinctBy keeps the first of each id, giving [A,
     * B', C].
     */
    private fun createPagingDataFlow(): Flow<PagingData<FeedItem>> {
        return pagerFactory.pagingWithExtraFetcher(
            extraPageFetcher = { token ->
                val extra = fetchInspirationFeedPagesUseCase.invoke(token.orEmpty())
                val newItems = extra.result

                // Refresh cached items with fetched ones and append the rest, one entry per id
                recipesStateFlow.update { cachedItems ->
                    val updatedState = cachedItems.map { item ->
                        newItems.firstOrNull { it.id == item.id } ?: item
                    }
                    (updatedState + newItems).distinctBy { it.id }
                }

                extra
            },
            cachedInScope = viewModelScope,
            pagingDataFlowTransformer = pagingDataTransformer
        )
    }

    /**
     * The catch sits before collect, so an upstream failure is logged and foreground collection
     * then ends; later foreground changes no longer reset the feed.
     */
    private fun observeLifeCycleChanges() {
        viewModelScope.launch {
            applicationLifecycleCallbacks.foregroundEvents
                .catch { logger.onError(it) }
                .collect {
                    resetState()
                }
        }
    }

    /**
     * The transformer and list are cleared before the new pager is published, so pages fetched by
     * the new pager are merged into an empty list rather than the old one.
     */
    private fun resetState() {
        analytics.logContentRefresh()
        pagingDataTransformer.clear()
        recipesStateFlow.update { emptyList() }
        pagingDataFlowState.update { createPagingDataFlow() }
    }

    /**
     * Each subscription maps the whole list and replaces only matching items; a copy that is not a
     * FeedItem is discarded and the original kept.
     */
    private fun setUpEventPipelines() {
        eventPipelines.notificationEvents
            .filterIsInstance<RecipeActionBookmark>()
            .onEach { userAction ->
                recipesStateFlow.update { recipes ->
                    recipes.map { item ->
                        if (item is RecipeFeedItem && item.matchesRecipeId(userAction.recipeId)) {
                            // The recipe id and new button state come straight from the
                            // notification action.
                            item.withBookmarkState(
                                userAction.recipeId,
                                userAction.bookmarkButtonState
                            ) as? FeedItem ?: item
                        } else {
                            item
                        }
                    }
                }
            }
            .launchIn(viewModelScope)

        // Folder updates carry flags rather than a button state, so the state is rebuilt from
        // isBookmarked and isGotoRecipe.
        eventPipelines.sessionEvents
            .filterIsInstance<RecipeBookmarkFolderUpdated>()
            .onEach { userAction ->
                recipesStateFlow.update { recipes ->
                    recipes.map { item ->
                        if (item is RecipeFeedItem && item.matchesRecipeId(userAction.recipeId.value)) {
                            item.withBookmarkState(
                                userAction.recipeId.value,
                                BookmarkButtonState.create(userAction.isBookmarked, userAction.isGotoRecipe)
                            ) as? FeedItem ?: item
                        } else {
                            item
                        }
                    }
                }
            }
            .launchIn(viewModelScope)

        // Follow actions go to updateBookmarkState, which rewrites follow state on user items.
        eventPipelines.loginEvents
            .filterIsInstance<UserActionFollow>()
            .onEach(::updateBookmarkState)
            .launchIn(viewModelScope)

        // Any drawer-state event triggers the same full reset as returning to the foreground.
        eventPipelines.settingsEvents
            .filterIsInstance<DrawerStateEventGroup>()
            .onEach { resetState() }
            .launchIn(viewModelScope)

        eventPipelines.reactionEvents
            .filterIsInstance<ReactionChanged>()
            .onEach(::updateReactionState)
            .launchIn(viewModelScope)
    }

    /**
     * Only items whose isFollowing returns true for the action's user are touched; their new
     * follow flag is relationship.isFollowedByMe.
     */
    private fun updateBookmarkState(userAction: UserActionFollow) {
        recipesStateFlow.update { recipes ->
            recipes.map { item ->
                if (item is UserFollowState && item.isFollowing(userAction.userId)) {
                    item.withFollowState(
                        userAction.userId,
                        userAction.relationship.isFollowedByMe
                    ) as? FeedItem ?: item
                } else {
                    item
                }
            }
        }
    }

    /**
     * Items are matched by reaction resource, and the action's updated reactions replace theirs.
     */
    private fun updateReactionState(userAction: ReactionChanged) {
        recipesStateFlow.update { recipes ->
            recipes.map { item ->
                if (item is ReactionsItem && item.matchesReactionResource(userAction.resourceType)) {
                    item.withReactions(
                        userAction.resourceType,
                        userAction.updatedReactions
                    ) as? FeedItem ?: item
                } else {
                    item
                }
            }
        }
    }

    fun onViewEvent(event: LatestPublishedViewEvent) {
        when (event) {
            is LatestPublishedViewEvent.PlaceholderViewEvent -> {
                // count is used as a list index; getOrNull means an index past the cached items
                // (for example 5 with three items cached) logs nothing.
                recipesStateFlow.value.getOrNull(event.count)?.let {
                    analytics.logFeedItemShown(it)
                }
            }
            is LatestPublishedViewEvent.OnRecipeClick -> {
                // With the toggle on, a click log is written and the visit uses the
                // latest-published context and ref; with it off, the visit keeps the event's own
                // context and the FEED ref.
                if (featureTogglesRepository.isToggleEnabled(FeatureToggle.LATEST_PUBLISHED_RECIPES)) {
                    analytics.logRecipeClick(event.recipeId)
                    analytics.logRecipeVisit(
                        loggingContext = LoggingContext(LegacyFindMethod.LATEST_PUBLISHED_RECIPES),
                        recipeId = event.recipeId.value,
                        ref = RecipeVisitLog.EventRef.LATEST_PUBLISHED_RECIPES,
                    )
                } else {
                    analytics.logRecipeVisit(
                        loggingContext = event.loggingContext,
                        recipeId = event.recipeId.value,
                        ref = RecipeVisitLog.EventRef.FEED,
                    )
                }

                // emit suspends and onViewEvent does not, so navigation is emitted from a launched
                // coroutine after logging.
                viewModelScope.launch {
                    actionEvents.emit(LatestPublishedEvent.OpenRecipeScreen(event.recipeId))
                }
            }
            is LatestPublishedViewEvent.OnBookmarkClick -> {
                // Any state other than UnBookmarked opens the folder screen instead of toggling;
                // only UnBookmarked recipes are bookmarked through the delegate.
                if (event.bookmarkButtonState !is BookmarkButtonState.UnBookmarked) {
                    // The recipe id value must parse as a decimal integer; otherwise parseInt
                    // throws before the navigation event is emitted.
                    analytics.logGoToRecipeClick(
                        Integer.parseInt(event.recipeId.value),
                        event.bookmarkButtonState.isBookmarked,
                        event.loggingContext
                    )
                    viewModelScope.launch {
                        actionEvents.emit(
                            LatestPublishedEvent.NavigateToAddRecipeToFolderScreen(
                                event.recipeId,
                                event.bookmarkButtonState.isGotoRecipe
                            )
                        )
                    }
                } else {
                    // The delegate receives the button state and the via value from the event's
                    // logging context.
                    bookmarkRecipeViewModelDelegate.handle(
                        BookmarkRecipeEvent.OnBookmarkRecipe(
                            event.recipeId,
                            event.bookmarkButtonState,
                            event.loggingContext.via
                        )
                    )
                }
            }
        }
    }

    /**
     * Bookmark events from other sources are passed unchanged to the same delegate used for
     * bookmark clicks.
     */
    override fun handle(event: BookmarkRecipeEvent) {
        bookmarkRecipeViewModelDelegate.handle(event)
    }
}
