package toolbar

import androidx.lifecycle.ViewModel
import tordavel.NavigationBadgeStore

/**
 * The home shell's toolbar state, shared by its screens (activity-scoped): opening the inbox
 * clears the activity badge.
 */
class ToolbarViewModel(private val badgeStore: NavigationBadgeStore) : ViewModel() {
    fun onViewEvent(event: ToolbarViewEvent) {
        when (event) {
            ToolbarViewEvent.InboxOpened -> badgeStore.updateActivityBadge(false)
        }
    }
}

sealed class ToolbarViewEvent {
    data object InboxOpened : ToolbarViewEvent()
}
