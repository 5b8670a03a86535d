/*
 * Copies the activity-badge flag from a navigation badge state into the view model's UI state.
 */
package com.torvera.android.user.mylibrary

import kotlinx.coroutines.flow.update
import tordavel.NavigationBadgeState

internal suspend fun MyLibraryViewModel.badgesStateChangeSuspend(state: NavigationBadgeState) {
    _uiState.update { it.copy(isActivityBadgeEnabled = state.showActivityBadge) }
}
