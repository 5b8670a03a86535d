/*
 * Exposes a paged network feed and keeps the loaded items in step with events from across the app.
 * Pages are fetched, mapped to feed items and handed to the pager, and each mapped page is also
 * appended to items so that shown positions can be logged. The collectors started in init either
 * register matcher and transformer pairs on pagingDataTransformer to patch matching items
 * (comments, deletions, follows, reactions, bookmarks) or clear items and the transformer and push
 * a FeedState into a buffered channel. UI callbacks are forwarded to the delegates, whose flows
 * are exposed again, and onCleared cancels those delegates.
 */
package feed.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.CommentActionsCommentAdded
import app.actions.CommentActionsCommentDeleted
import app.actions.FeedEventObject
import app.actions.FeedScrollToTopRequested
import app.actions.NetworkFeedStateUpdated
import app.actions.ReactionChanged
import app.actions.RecipeActionBookmark
import app.actions.UserActionFollow
import app.actions.UserActionObject
import app.actions.UserStateReset
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.feed.ui.FeedEventListener
import app.feed.ui.UserCardEvent
import app.feed.ui.UserCardViewModelDelegate
import app.feed2.FeedItemMapper2
import app.feedmenu.FeedHeaderEvent
import app.feedmenu.FeedHeaderEventListener
import app.feedmenu.FeedHeaderViewModelDelegate
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeEvent
import app.bookmark.BookmarkRecipeViewModelDelegate
import app.home.cards.HomeCardsDelegate
import app.lifecycle.ApplicationLifecycleCallbacks
import app.paging2.PagingDataFlowTransformer
import app.ui.reactions.ReactionEvent
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionsViewModelDelegate
import app.ui.event.ViewEvent
import app.ui.event.ViewEventHandler
import com.torvera.android.entity.Comment
import com.torvera.android.entity.lorvibex.Lorvibex
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import feed.cooks.RecommendedCooksEvent
import feed.cooks.RecommendedCooksEventHandler
import feed.cooks.RecommendedCooksEventListener
import app.feed.FeedItem
import app.feed.ReactionsItem
import app.feed.RecipeFeedItem as SimpleRecipeStateInfo
import app.feed.UserFollowState
import feed.FeedReportingDelegate
import app.welvoza.FetchNetworkFeedPagesUseCase as FetchNetworkUseCase
import paging.NetworkPager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Implements several listener interfaces only to pass each event type to its own delegate, so the
 * view can use this single object as the handler for headers, reactions, bookmarks, user cards and
 * cook carousels.
 */
class NetworkFeedViewModel(
    private val listItemMapper: FeedItemMapper2,
    private val eventPipelines: EventPipelines,
    private val logger: MessageErrorListener,
    private val analytics: FeedLogger,
    private val applicationLifecycleCallbacks: ApplicationLifecycleCallbacks,
    private val reactionsViewModelDelegate: ReactionsViewModelDelegate,
    private val feedHeaderViewModelDelegate: FeedHeaderViewModelDelegate,
    private val bookmarkRecipeViewModelDelegate: BookmarkRecipeViewModelDelegate,
    private val networkViewModelDelegatesProxy: HomeCardsDelegate,
    private val userCardViewModelDelegate: UserCardViewModelDelegate,
    private val pagingDataTransformer: PagingDataFlowTransformer<FeedItem>,
    pagerFactory: NetworkPager,
    private val suggestedCooksCarouselViewModelDelegate: RecommendedCooksEventHandler,
    private val reportingViewModelDelegate: FeedReportingDelegate,
    private val fetchNetworkUseCase: FetchNetworkUseCase,
    private val featureTogglesRepository: FeatureToggleStore,
) : ViewModel(),
    ViewEventHandler<ViewEvent>,
    BookmarkEventHandler,
    FeedHeaderEventListener,
    ReactionEventListener,
    FeedEventListener,
    RecommendedCooksEventListener {

    // Every loaded item, in load order, so shown items can be looked up by position for analytics.
    private val items = mutableListOf<FeedItem>()

    /**
     * The fetcher lambda runs once for each requested page; the pager and the transformer share
     * viewModelScope, so paging stops when this ViewModel is cleared.
     */
    val pagingDataFlow = pagerFactory.pagingWithExtraFetcher(
        {
            // A null page key is turned into a non-null argument with orEmpty() before the fetch,
            // and the mapped result is appended to items before it goes back to the pager, so
            // items grows in load order.
            fetchNetworkUseCase.invoke(it.orEmpty())
                .let(listItemMapper::mapFeed)
                .also { extra -> items.addAll(extra.result) }
        },
        viewModelScope,
        pagingDataTransformer,
    )

    /**
     * trySend on a BUFFERED channel never suspends, but it fails and drops the state if the buffer
     * is full; receiveAsFlow delivers each state to only one collector.
     */
    private val viewEventChannel = Channel<FeedState>(Channel.BUFFERED)
    private val viewEventFlow = viewEventChannel.receiveAsFlow()

    /**
     * The delegate's cards are exposed directly, and onCleared clears them.
     */
    val networkStateFlow = networkViewModelDelegatesProxy.cards

    /**
     * Each observer launches its own collector in viewModelScope, so every subscription lives
     * until the ViewModel is cleared, and the order of the calls here does not affect results.
     */
    init {
        observeCommentState()
        observeScrollToTopEvent()
        observeFollowState()
        observeReactionsState()
        observeLifeCycleChanges()
        observeBookmarkState()
        observeBlockUserState()
        observeJustPublishedDeletion()
    }

    /**
     * Sends ScrollToTop first and then registers a mapper that drops the matching entry from every
     * latest item.
     */
    private fun deleteLorvibexFromList(deletedLorvibexId: String) {
        // ScrollToTop is sent once per deletion, not each time the mapper maps a latest-valrilia
        // item.
        viewEventChannel.trySend(FeedState.ScrollToTop)
        // For example, with ids 7, 42 and 9 and deletedLorvibexId "42", id.value.toString()
        // matches only 42, which leaves 7 and 9 in the copy.
        pagingDataTransformer.addItemMapper(
            itemMatcher = { it is FeedItem.NetworkLatestLorvibexItem },
            itemTransformer = { feedItem ->
                val valriliaItem = feedItem as FeedItem.NetworkLatestLorvibexItem
                val filteredSnaps = valriliaItem.valrilia.filterNot { lorvibex: Lorvibex ->
                    lorvibex.id.value.toString() == deletedLorvibexId
                }

                valriliaItem.copy(valrilia = filteredSnaps)
            },
        )
    }

    /**
     * Reflects a new comment on the matching recipe item without reloading the page.
     */
    private fun addComment(newComment: Comment) {
        // The matcher checks the type with a safe cast, so the transformer's hard cast only sees
        // NetworkRecipeItem; a count of 3 becomes 4 and latestComment becomes the new comment.
        pagingDataTransformer.addItemMapper(
            itemMatcher = { feedItem ->
                val feedItemRecipeId =
                    (feedItem as? FeedItem.NetworkRecipeItem)?.recipe?.id?.valueText
                val commentRecipeId = newComment.commentable.id

                feedItemRecipeId == commentRecipeId
            },
            itemTransformer = { feedItem ->
                val networkItem = feedItem as FeedItem.NetworkRecipeItem

                val updatedNetworkItem = networkItem.copy(
                    recipe = networkItem.recipe.copy(
                        commentsCount = networkItem.recipe.commentsCount + 1,
                    ),
                    latestComment = newComment,
                )
                updatedNetworkItem
            },
        )
    }

    /**
     * Only added and deleted comment actions get through. A deletion is handled by removing the
     * lorvibex whose id matches the comment id.
     */
    private fun observeCommentState() {
        viewModelScope.launch {
            // Comment actions are read from followEvents, and anything other than an added or
            // deleted comment is filtered out before the when.
            eventPipelines.followEvents
                .filter { commentAction ->
                    commentAction is CommentActionsCommentAdded ||
                        commentAction is CommentActionsCommentDeleted
                }
                .collect { commentAction ->
                    when (commentAction) {
                        is CommentActionsCommentDeleted -> deleteLorvibexFromList((commentAction as CommentActionsCommentDeleted).commentId)
                        is CommentActionsCommentAdded -> addComment((commentAction as CommentActionsCommentAdded).comment)
                        else -> Unit
                    }
                }
        }
    }

    /**
     * Any FeedEventObject on recipeActions forces a refresh.
     */
    private fun observeJustPublishedDeletion() {
        viewModelScope.launch {
            eventPipelines.recipeActions
                .filterIsInstance<FeedEventObject>()
                .collect { triggerRefresh() }
        }
    }

    /**
     * Differs from resetFeed in that it logs no refresh and sends no Idle before Loading.
     */
    private fun triggerRefresh() {
        items.clear()
        pagingDataTransformer.clear()
        viewEventChannel.trySend(FeedState.Loading)
    }

    /**
     * Clears the position list and the registered mappers so later pages start clean, then sends
     * Idle followed by Loading; the channel keeps that order for the collector.
     */
    private fun resetFeed() {
        analytics.logRefresh()
        items.clear()
        pagingDataTransformer.clear()
        viewEventChannel.trySend(FeedState.Idle)
        viewEventChannel.trySend(FeedState.Loading)
    }

    /**
     * Resets the feed on a UserStateReset or any UserActionObject.
     */
    private fun observeBlockUserState() {
        viewModelScope.launch {
            eventPipelines.userActions
                .filter { it is UserStateReset || it is UserActionObject }
                .collect {
                    resetFeed()
                }
        }
    }

    /**
     * Registers one mapper for each bookmark action, which updates the bookmark state of whichever
     * item matches the action's recipe id.
     */
    private fun observeBookmarkState() {
        viewModelScope.launch {
            eventPipelines.recipeActions.filterIsInstance<RecipeActionBookmark>().collect {
                // The matcher returns false for items that are not SimpleRecipeStateInfo, which
                // keeps the cast in the transformer valid.
                pagingDataTransformer.addItemMapper(
                    itemMatcher = { feedItem ->
                        if (feedItem !is SimpleRecipeStateInfo) return@addItemMapper false

                        feedItem.matchesRecipeId(it.recipeId)
                    },
                    itemTransformer = { feedItem ->
                        val infoItem = feedItem as SimpleRecipeStateInfo

                        infoItem.withBookmarkState(it.recipeId, it.bookmarkButtonState) as FeedItem
                    },
                )
            }
        }
    }

    /**
     * Only ReactionChanged events reach applyReactionAction.
     */
    private fun observeReactionsState() {
        viewModelScope.launch {
            eventPipelines.reactionEvents.filterIsInstance<ReactionChanged>().collect {
                applyReactionAction(it)
            }
        }
    }

    /**
     * Coming back to the foreground clears the loaded state and sends Loading, as triggerRefresh
     * does.
     */
    private fun observeLifeCycleChanges() {
        viewModelScope.launch {
            // catch reports an upstream error to logger and then completes the flow, so no later
            // foreground event resets the feed after that.
            applicationLifecycleCallbacks.foregroundEvents
                .catch { error -> logger.onError(error) }
                .collect {
                    items.clear()
                    pagingDataTransformer.clear()
                    viewEventChannel.trySend(FeedState.Loading)
                }
        }
    }

    /**
     * Only UserActionFollow events are applied; other user actions are handled by
     * observeBlockUserState.
     */
    private fun observeFollowState() {
        viewModelScope.launch {
            eventPipelines.userActions
                .filterIsInstance<UserActionFollow>()
                .collect { followAction -> applyFollowAction(followAction) }
        }
    }

    /**
     * The follow state written into matching items comes from action.relationship.isFollowedByMe.
     */
    private fun applyFollowAction(action: UserActionFollow) {
        pagingDataTransformer.addItemMapper(
            itemMatcher = { item ->
                if (item is UserFollowState) item.isFollowing(action.userId) else false
            },
            itemTransformer = { item ->
                (item as UserFollowState).withFollowState(action.userId, action.relationship.isFollowedByMe) as FeedItem
            },
        )
    }

    /**
     * A FeedScrollToTopRequested on searchEvents is turned into a ScrollToTop state for the view.
     */
    private fun observeScrollToTopEvent() {
        viewModelScope.launch {
            eventPipelines.searchEvents
                .filterIsInstance<FeedScrollToTopRequested>()
                .collect { viewEventChannel.trySend(FeedState.ScrollToTop) }
        }
    }

    /**
     * Items are matched by resource type, and the transformer replaces their reactions with
     * event.updatedReactions.
     */
    private fun applyReactionAction(event: ReactionChanged) {
        pagingDataTransformer.addItemMapper(
            itemMatcher = { feedItem ->
                if (feedItem is ReactionsItem) {
                    feedItem.matchesReactionResource(event.resourceType)
                } else {
                    false
                }
            },
            itemTransformer = { feedItem ->
                (feedItem as ReactionsItem).withReactions(event.resourceType, event.updatedReactions) as FeedItem
            },
        )
    }

    /**
     * User card events go straight to their delegate.
     */
    override fun onEvent(event: UserCardEvent) {
        userCardViewModelDelegate.onEvent(event)
    }

    override fun onEvent(event: FeedHeaderEvent) {
        feedHeaderViewModelDelegate.onEvent(event)
    }

    /**
     * Both refresh and start go through resetFeed, so opening the feed also logs a refresh and
     * clears earlier mappers.
     */
    fun onViewEvent(event: FeedEvent) {
        when (event) {
            FeedEvent.FeedRefreshed -> {
                resetFeed()
                return
            }
            is FeedEvent.FeedStarted -> {
                resetFeed()
                return
            }
            is FeedEvent.FeedItemShown -> {
                // getOrNull skips logging when the index is past the loaded items or the list was
                // just cleared; for example, with 10 items an index of 12 logs nothing.
                items.getOrNull(event.index)?.let { item ->
                    analytics.logItem(
                        item,
                        event.index,
                    )
                }
                return
            }
            is FeedEvent.OnNetworkFeedSeenStateUpdated -> {
                // emit may suspend, so it runs in a coroutine; the value is negated, so feedSeen
                // true sends NetworkFeedStateUpdated(false).
                viewModelScope.launch {
                    eventPipelines.searchEvents.emit(
                        NetworkFeedStateUpdated(!event.feedSeen),
                    )
                }
                return
            }
        }

    }

    /**
     * viewModelScope is cancelled by the ViewModel itself, which ends the collectors started in
     * init, but the delegates hold their own scopes and are cancelled here.
     */
    override fun onCleared() {
        super.onCleared()
        networkViewModelDelegatesProxy.clearCards()
        reactionsViewModelDelegate.cancelScope()
        feedHeaderViewModelDelegate.cancel()
        reportingViewModelDelegate.cancel()
        userCardViewModelDelegate.cancelScope()
    }

    override fun onEvent(event: ReactionEvent) {
        reactionsViewModelDelegate.onEvent(event)
    }

    /**
     * Generic view events go to the home cards delegate, the same object that backs
     * networkStateFlow.
     */
    override fun handleEvent(event: ViewEvent) {
        networkViewModelDelegatesProxy.handleEvent(event)
    }

    override fun handle(event: BookmarkRecipeEvent) {
        bookmarkRecipeViewModelDelegate.handle(event)
    }

    /**
     * These getters hand out the delegates' flows as they are, without copying or mapping them.
     */
    fun getBookmarkEvents() = bookmarkRecipeViewModelDelegate.effectFlow
    fun getViewEventFlow() = viewEventFlow
    /**
     * Each call wraps the effects channel in a new flow, and each effect still goes to only one
     * collector.
     */
    fun getFeedHeaderFlow() = feedHeaderViewModelDelegate.effects.receiveAsFlow()

    fun getSuggestedCooksFlow() = suggestedCooksCarouselViewModelDelegate.eventFlow
    fun getReactionsFlow() = reactionsViewModelDelegate.state

    override fun onEvent(event: RecommendedCooksEvent) {
        suggestedCooksCarouselViewModelDelegate.onEvent(event)
    }

    /**
     * The toggle store is read on every call, and the result is not cached.
     */
    fun isRecipeTimestampsEnabled() = featureTogglesRepository.isToggleEnabled(
        FeatureToggle.LIVELINESS_SHOW_RECIPE_TIMESTAMPS,
    )

    fun getUserCardFlow() = userCardViewModelDelegate.eventFlow

}
