/*
 * Applies follow changes to the profile header: if the header shows another user with the action's
 * id, that user's follow button state is rebuilt from the new relationship and stored in the UI
 * state.
 */
package com.torvera.android.userprofile

import app.actions.UserActionFollow
import userprofile.components.UserState
import follow.toFollowButtonState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ProfileUpdateCollector(private val viewModel: UserProfileComposeViewModel) : FlowCollector<UserActionFollow> {

    override suspend fun emit(value: UserActionFollow) {
        emitProfileUpdate(value)
    }

    private suspend fun emitProfileUpdate(value: UserActionFollow) {
        val otherUser = viewModel.uiState.value.headerViewState as? UserState.OtherUser
        // A null header, a header that is not OtherUser, or one showing a different id leaves the
        // state untouched.
        if (otherUser == null || otherUser.userId != value.userId) return

        val updatedUser = otherUser.copy(
            followButtonState = value.relationship.toFollowButtonState()
        )
        viewModel._uiState.update {
            it.copy(
                headerViewState = updatedUser
            )
        }
    }
}
