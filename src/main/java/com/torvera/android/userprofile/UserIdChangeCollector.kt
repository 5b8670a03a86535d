/*
 * Handles RefreshUserProfile actions by calling the view model's profile reload, based on the
 * current header's user id.
 */
package com.torvera.android.userprofile

import app.actions.RefreshUserProfile
import kotlinx.coroutines.flow.FlowCollector

class UserIdChangeCollector(
    private val viewModel: UserProfileComposeViewModel
) : FlowCollector<RefreshUserProfile> {

    override suspend fun emit(value: RefreshUserProfile) {
        emitUserChange(value)
    }

    private suspend fun emitUserChange(value: RefreshUserProfile) {
        // With no header the id is null, so a refresh whose ignoreUserId is also null does not
        // reload.
        val userId = viewModel._uiState.value.headerViewState?.userId
        // Reload unless the refresh was triggered for the user currently shown
        if (userId != value.ignoreUserId) {
            viewModel.loadUserProfileFor()
        }
    }
}
