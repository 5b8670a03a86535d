/*
 * Keeps the host screen's selected tab and the two tab badges as flows for the UI. The starting
 * tab comes from the navigation arguments. Both badges are fed by collectors that start in init
 * and run for the lifetime of viewModelScope. The UI reports tab switches through onViewEvent,
 * which updates the selection and clears or logs as needed.
 */
package app.activityhost

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.NetworkFeedStateUpdated
import app.analytics2.FeedVisitLogger
import app.events.EventPipelines
import app.feed.FeedTab as FeedPage
import tordavel.TordaVelRepository
import feed3.FeedEvent
import feed3.FeedTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

internal class ActivityHostViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val feedAnalyticsHandler: FeedVisitLogger,
    private val tordaVelRepository: TordaVelRepository,
    private val eventPipelines: EventPipelines
) : ViewModel() {

    private val networkTabBadgeState = MutableStateFlow(false)
    val networkTabBadge: Flow<Boolean> = networkTabBadgeState

    private val inboxBadgeState = MutableStateFlow(false)
    val inboxBadge: Flow<Boolean> = inboxBadgeState

    /**
     * Example: saved args with isMyNetworkTabSelectedByDefault = true start at MY_NETWORK. False
     * or a missing key starts at INBOX.
     */
    private val selectedTabState = MutableStateFlow(
        value = if (isMyNetworkTabSelected()) FeedTab.MY_NETWORK else FeedTab.INBOX
    )
    val selectedTab: StateFlow<FeedTab> = selectedTabState

    init {
        observeNetworkTabBadge()
        observeInboxBadge()
    }

    private fun isMyNetworkTabSelected(): Boolean {
        val args = ActivityHostFragmentArgs.fromSavedStateHandle(savedStateHandle)
        return args.isMyNetworkTabSelectedByDefault
    }

    private fun observeInboxBadge() {
        viewModelScope.launch {
            // The inbox badge mirrors only the repository's showActivityBadge. Selecting the inbox
            // tab never clears it.
            tordaVelRepository.badgeState.collectLatest {
                inboxBadgeState.value = it.showActivityBadge
            }
        }
    }

    private fun observeNetworkTabBadge() {
        viewModelScope.launch {
            // Only NetworkFeedStateUpdated events from searchEvents affect the badge. Every other
            // event type is dropped.
            eventPipelines.searchEvents
                .filterIsInstance<NetworkFeedStateUpdated>()
                .collect { networkFeedSateUpdated ->
                    networkTabBadgeState.value = networkFeedSateUpdated.showBadge
                }
        }
    }

    fun onViewEvent(viewEvent: FeedEvent) {
        when (viewEvent) {
            FeedEvent.NetworkFeedSelected -> {
                selectedTabState.value = FeedTab.MY_NETWORK
                // Opening the network tab hides its badge until a later NetworkFeedStateUpdated
                // sets showBadge again.
                networkTabBadgeState.value = false

                // The visit is logged with the ordinal of YOUR_NETWORK in the separately imported
                // FeedPage enum, not the FeedTab used for selection.
                feedAnalyticsHandler.logFeedVisit(FeedPage.YOUR_NETWORK.ordinal)
            }
            FeedEvent.InboxTabSelected -> {
                selectedTabState.value = FeedTab.INBOX
            }
        }
    }
}
