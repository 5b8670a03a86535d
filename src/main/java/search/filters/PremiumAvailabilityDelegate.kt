/*
 * Keeps the premium search-filter availability as a state flow and turns clicks on the
 * blocked-filters area into one-shot idle events. The state is built from two repository checks at
 * construction. It is rebuilt each time the settings pipeline emits a DrawerStateEventGroupObject,
 * which a coroutine started from init in delegateScope collects. Events go through a buffered
 * channel that is exposed as a flow. close cancels that scope, which stops the collection, and the
 * state then stays at its last value.
 */
package search.filters

import app.actions.DrawerStateEventGroup
import app.events.EventPipelines
import app.search.filters.PremiumFilterEvent
import app.search.filters.PremiumSearchFiltersAvailabilityViewState
import app.search.filters.SearchFilterIdleState
import premium.repository.PremiumInfoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PremiumAvailabilityDelegate(
    private val premiumInfoRepository: PremiumInfoRepository,
    private val eventPipelines: EventPipelines,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) {

    /**
     * The two flags come from different repository calls, so they vary independently. For example,
     * feature enabled and override false gives show true and block true.
     */
    private val state = MutableStateFlow(
        PremiumSearchFiltersAvailabilityViewState(
            showPremiumFilters = isPremium(),
            blockPremiumFilters = isNotPremium()
        )
    )
    private val stateFlow: StateFlow<PremiumSearchFiltersAvailabilityViewState> = state

    /**
     * trySend on this buffered channel fails without suspending when the buffer is full, and its
     * result is ignored. receiveAsFlow hands each event to only one collector.
     */
    private val events = Channel<SearchFilterIdleState>(Channel.BUFFERED)
    private val eventFlow: Flow<SearchFilterIdleState> = events.receiveAsFlow()

    /**
     * Property initializers and init run in textual order. This block must stay below state and
     * events so both exist before the collector can call updateState.
     */
    init {
        setUpEventPipelines()
    }

    fun getEvents(): Flow<SearchFilterIdleState> = eventFlow

    fun getState(): StateFlow<PremiumSearchFiltersAvailabilityViewState> = stateFlow

    fun close() {
        delegateScope.cancel()
    }

    /**
     * A block click emits Idle on the event flow and leaves the state unchanged.
     */
    fun onEvent(event: PremiumFilterEvent) {
        when (event) {
            is PremiumFilterEvent.OnPremiumFiltersBlockClicked -> events.trySend(SearchFilterIdleState.Idle)
        }
    }

    private fun isPremium(): Boolean = premiumInfoRepository.isPremiumFeatureEnabled()

    /**
     * This reads the override flag, not the feature flag that isPremium uses.
     */
    private fun isNotPremium(): Boolean = !premiumInfoRepository.isPremiumOverridden()

    private fun updateState() {
        state.value = PremiumSearchFiltersAvailabilityViewState(
            showPremiumFilters = isPremium(),
            blockPremiumFilters = isNotPremium()
        )
    }

    // Recompute the availability state whenever a matching pipeline event arrives
    private fun setUpEventPipelines() {
        delegateScope.launch {
            eventPipelines.settingsEvents
                .filterIsInstance<DrawerStateEventGroup.DrawerStateEventGroupObject>()
                .collect {
                    // Both flags are reread on every matching event. StateFlow ignores an equal
                    // value, so collectors see a new emission only when a flag actually changed.
                    updateState()
                }
        }
    }
}
