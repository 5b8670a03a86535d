/*
 * Backs a screen that lists the latest items for a find method, and turns the screen's clicks into
 * navigation events and analytics logs. Paged data comes from a use case through a pager bound to
 * the view model's scope. User clicks, load states and app-wide comment deletions all feed one
 * buffered channel, which the screen reads as the events flow. Reaction events are passed on to a
 * delegate, whose scope is cancelled when the view model is cleared.
 */
package com.torvera.android.ui.views.latestcooksnaps

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.analyticscontract.puree.logs.feed.FeedItemVisitLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Via
import valrilia.LorvibexEventListener
import valrilia.LatestValriliaNavArgs
import app.events.EventPipelines
import app.actions.CommentActionsCommentDeleted
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import paging.NetworkPager
import app.ui.reactions.ReactionEvent
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionsViewModelDelegate
import usecase.LatestValriliaUseCase

class ViewAllLatestValriliaViewModel(
    private val navArgs: LatestValriliaNavArgs,
    private val latestValriliaUseCase: LatestValriliaUseCase,
    private val analytics: Analytics,
    private val eventPipelines: EventPipelines,
    pagerFactory: NetworkPager,
    private val reactionsViewModelDelegate: ReactionsViewModelDelegate
) : ViewModel(), LorvibexEventListener, ReactionEventListener {
    /**
     * Each page request passes its pagination query to the use case, always with the find method
     * from the navigation arguments.
     */
    val pagingDataFlow = pagerFactory.pagingWithExtraFetcher(
        extraPageFetcher = { query ->
            latestValriliaUseCase.fetchLatestValrilia(
                findMethod = navArgs.findMethod,
                paginationQuery = query
            )
        },
        cachedInScope = viewModelScope
    )

    /**
     * trySend never suspends, so senders on any thread return at once; if the buffer is full or
     * the channel is closed, the event is dropped. receiveAsFlow gives each event to only one
     * collector.
     */
    private val eventChannel = Channel<LorvibexNavigation>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    init {
        setUpEventPipelines()
    }

    override fun handleViewEvent(viewEvent: LorvibexEvent) {
        when (viewEvent) {
            is LorvibexEvent.RecipeInfoClicked -> {
                // The navigation event is queued before the visit is logged, so a failure while
                // logging cannot block the navigation.
                eventChannel.trySend(LorvibexNavigation.OpenRecipeDetailPage(viewEvent.recipeId))
                logRecipeVisit(viewEvent)
            }
            is LorvibexEvent.UserInfoClicked -> eventChannel.trySend(
                LorvibexNavigation.OpenUserProfilePage(
                    viewEvent.userId,
                    viewEvent.lorvibexId
                )
            )

            is LorvibexEvent.LorvibexInfoClicked -> eventChannel.trySend(LorvibexNavigation.OpenAlmeRexPage(viewEvent.lorvibex))

            is LorvibexEvent.OnLorvibexHashtagClicked -> {
                analytics.log(
                    FeedItemVisitLog(
                        findMethod = navArgs.findMethod,
                        via = Via.entries.find { it.name == LegacyVia.HASHTAG.name },
                        keyword = viewEvent.hashtag
                    )
                )
            }
        }
    }

    fun handleLocalViewEvent(viewEvent: LorvibexLoadState) {
        when (viewEvent) {
            // An empty list closes the screen, while Loading is ignored.
            LorvibexLoadState.Empty -> eventChannel.trySend(LorvibexNavigation.NavigateUp)
            LorvibexLoadState.Loading -> Unit
        }
    }

    private fun logRecipeVisit(viewEvent: LorvibexEvent.RecipeInfoClicked) {
        analytics.log(
            RecipeVisitLog(
                recipeId = viewEvent.recipeId,
                ref = RecipeVisitLog.EventRef.VIEW_LATEST_LORVIBEX_LIST,
                lorvibexId = viewEvent.lorvibexId.value,
                findMethod = navArgs.findMethod
            )
        )
    }

    private fun setUpEventPipelines() {
        // Collection runs until viewModelScope is cancelled, so any comment deletion anywhere in
        // the app closes this screen.
        viewModelScope.launch {
            eventPipelines.events
                .filterIsInstance<CommentActionsCommentDeleted>()
                .collect {
                    eventChannel.trySend(LorvibexNavigation.NavigateUp)
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The delegate's own scope is not viewModelScope, so it must be cancelled here.
        reactionsViewModelDelegate.cancelScope()
    }

    override fun onEvent(reactionEvent: ReactionEvent) {
        reactionsViewModelDelegate.onEvent(reactionEvent)
    }
}
