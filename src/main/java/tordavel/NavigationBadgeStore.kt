package tordavel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the current navigation badge state and exposes it as a flow.
 */
class NavigationBadgeStore {
    /**
     * Starts with the badge hidden until the first update.
     */
    private val stateFlow: MutableStateFlow<NavigationBadgeState> = MutableStateFlow(NavigationBadgeState(showActivityBadge = false))
    val state: StateFlow<NavigationBadgeState> = stateFlow

    fun updateActivityBadge(showActivityBadge: Boolean) {
        // StateFlow drops values equal to the current one, so repeating the same flag emits
        // nothing.
        stateFlow.value = state.value.copy(showActivityBadge = showActivityBadge)
    }
}
