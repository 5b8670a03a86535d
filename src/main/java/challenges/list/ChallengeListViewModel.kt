/*
 * Supplies the paged challenge list and one-off navigation events to the list screen. Each fetched
 * page is regrouped into open, coming-soon and completed-finished blocks, with a header only the
 * first time a state appears. shownStates carries that memory across pages and is reset when the
 * first page key is fetched again. Taps on rows arrive through onViewEvent and, like refresh
 * notifications from the event pipelines, become events on a buffered channel.
 */
package challenges.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import androidx.paging.PagingData

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.challenges.ChallengeEventRef
import com.torvera.android.analyticscontract.puree.logs.challenges.ChallengeVisitLog
import app.actions.RecipeActionAddedToChallenge
import app.events.EventPipelines
import paging.NetworkPager
import challenges.ChallengesRepository
import com.torvera.android.entity.Extra
import com.torvera.android.entity.challenges.Challenge
import com.torvera.android.entity.challenges.ChallengeCounts
import com.torvera.android.entity.challenges.ChallengeState
import com.torvera.android.entity.challenges.UserEntryStatus

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class ChallengeListViewModel(
    private val challengesRepository: ChallengesRepository,
    private val analytics: Analytics,
    private val pagerFactory: NetworkPager,
    private val eventPipelines: EventPipelines
) : ViewModel(), ChallengeItemEventListener {

    /**
     * trySend on this buffered channel never suspends, and if the buffer is full the event is
     * dropped; receiveAsFlow hands each event to one collector only.
     */
    private val navigationEvents = Channel<ChallengeListEvent>(Channel.BUFFERED)
    private val shownStates = mutableListOf<ChallengeState>()
    /** The page key of the first load; fetching it again starts the list over. */
    private var firstPage: Any? = null

    val navigationFlow: Flow<ChallengeListEvent>
        get() = navigationEvents.receiveAsFlow()

    private val pagingDataFlow = pagerFactory.pagingWithIntExtraFetcher({ page ->
        if (firstPage == null) firstPage = page
        if (page == firstPage) shownStates.clear()
        with(challengesRepository.getChallenges(page)) {
            // Only the item list is rebuilt; total count, next page and hasNext pass through from
            // the repository response.
            Extra(buildItemList(result, counts), totalCount, nextPage, hasNext = hasNext)
        }
    }, viewModelScope)
    val pagingFlow: Flow<PagingData<ChallengeItem>>
        get() = pagingDataFlow

    init {
        setupEventPipelines()
    }

    private fun buildItemList(challenges: List<Challenge>, counts: ChallengeCounts): List<ChallengeItem> {
        val items = mutableListOf<ChallengeItem>()

        val openChallenges = filterChallenges(challenges, ChallengeState.OPEN)
        val comingSoonChallenges = filterChallenges(challenges, ChallengeState.COMING_SOON)
        // Finished challenges are kept only when the user's entry is completed, and challenges in
        // any other state are left out of the list.
        val completedChallenges =
            filterChallenges(challenges, ChallengeState.FINISHED, UserEntryStatus.COMPLETED)

        // Header counts come from the response counts, not from how many items this page holds.
        addSection(items, ChallengeState.OPEN, openChallenges, counts.open)
        addSection(items, ChallengeState.COMING_SOON, comingSoonChallenges, counts.comingSoon)
        addSection(items, ChallengeState.FINISHED, completedChallenges, counts.completed)

        return items
    }

    // A section header is added only the first time its state appears across loaded pages
    private fun addSection(
        target: MutableList<ChallengeItem>,
        state: ChallengeState,
        items: List<ChallengeItem>,
        totalCount: Int
    ) {
        // A state with no challenges on this page adds nothing, so its header waits for the first
        // page that has one.
        if (items.isNotEmpty()) {
            if (!shownStates.contains(state)) {
                shownStates.add(state)
                target.add(ChallengeItem.Section(totalCount, state))
            }
            target.addAll(items)
        }
    }

    private fun setupEventPipelines() {
        viewModelScope.launch {
            // Each recipe-added-to-challenge notification asks the screen to refresh the list, and
            // other notifications are ignored.
            eventPipelines.notificationEvents
                .filterIsInstance<RecipeActionAddedToChallenge>()
                .collect { navigationEvents.trySend(RefreshChallengesEvent) }
        }
    }

    private fun filterChallenges(
        challenges: List<Challenge>,
        challengeState: ChallengeState,
        userEntryState: UserEntryStatus? = null
    ) = challenges.filter { it.state == challengeState }
        .filter { userEntryState == null || it.userEntryStatus == userEntryState }
        .map { ChallengeItem.Item(it) }

    override fun onViewEvent(viewEvent: ChallengeViewEvent) {
        when (viewEvent) {
            is ChallengeViewEvent.OnChallengeClicked -> {
                // The visit is logged before navigation is requested, with the id as a string and
                // the list page as its source.
                analytics.log(
                    ChallengeVisitLog(
                        viewEvent.challenge.id.toString(),
                        ChallengeEventRef.CHALLENGE_LIST_PAGE
                    )
                )
                navigationEvents.trySend(OpenChallengeEvent(viewEvent.challenge))
            }
        }
    }
}
