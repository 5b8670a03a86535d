/*
 * Provides a paged list of blocked users and turns screen events and shared user actions into
 * one-shot navigation events. Paging data comes from the repository through the pager and is
 * cached in the view model scope. Navigation events go through one buffered channel, which
 * viewState exposes to the screen. At construction, a coroutine collects the shared user action
 * stream, keeps only UserActionObject values and sends NavigateBack for each one.
 */
package block.blockedlist

import app.actions.UserAction
import app.actions.UserActionObject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.block.BlockRepository
import events.BlockedUsersEvent
import events.BlockedUsersViewEvent
import events.CallToActionClicked
import events.UnblockUser
import com.torvera.android.entity.User
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import paging.NetworkPager
import app.events.EventPipelines

class BlockedUsersViewModel(
    private val blockRepository: BlockRepository,
    private val eventPipelines: EventPipelines,
    pagerFactory: NetworkPager
) : ViewModel(), ViewEventHandler {

    /**
     * The fetcher receives the Int page key and passes it to getBlockedUsers.
     */
    val pagingDataFlow: Flow<PagingData<User>> = pagerFactory.pagingWithIntExtraFetcher(
        extraPageFetcher = { blockRepository.getBlockedUsers(it) },
        cachedInScope = viewModelScope
    )

    /**
     * With receiveAsFlow, each event is delivered to only one collector, so two collectors would
     * split the events between them.
     */
    val viewState: Flow<BlockedUsersEvent>
        get() = events.receiveAsFlow()

    private val events: Channel<BlockedUsersEvent> = Channel(Channel.BUFFERED)

    /**
     * Initializers run in declaration order, so events already exists when the pipeline starts.
     */
    init {
        setupPipelines()
    }

    override fun onViewEvent(viewEvent: BlockedUsersViewEvent) {
        when (viewEvent) {
            is UnblockUser -> {
                // trySend does not suspend, and it drops the event if the buffer is full.
                events.trySend(BlockedUsersEvent.NavigateToUnblockDialog(viewEvent.userId))
            }
            CallToActionClicked -> {
                events.trySend(BlockedUsersEvent.NavigateBack)
            }
        }
    }

    private fun setupPipelines() {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled; only UserActionObject values lead to
            // NavigateBack.
            FilteredBlockListFlow(eventPipelines.userActions).collect(PagesCollector())
        }
    }

    private inner class PagesCollector : FlowCollector<UserActionObject> {
        override suspend fun emit(value: UserActionObject) {
            // Sending from a new coroutine lets emit return at once, even while the buffer is
            // full.
            viewModelScope.launch {
                events.send(BlockedUsersEvent.NavigateBack)
            }
        }
    }

    /**
     * Passes on only the [UserActionObject] values of [source].
     */
    private class FilteredBlockListFlow(
        private val source: Flow<UserAction>
    ) : Flow<UserActionObject> {

        override suspend fun collect(collector: FlowCollector<UserActionObject>) {
            source.collect(FilteringCollector(collector))
        }

        private class FilteringCollector(
            private val collector: FlowCollector<UserActionObject>
        ) : FlowCollector<UserAction> {
            override suspend fun emit(value: UserAction) {
                if (value is UserActionObject) collector.emit(value)
            }
        }
    }
}
