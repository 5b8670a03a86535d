/*
 * Stores a new current user in the view model's UI state and rereads the premium-badge flag from
 * the repository within the same update.
 */
package com.torvera.android.user.alsadex

import com.torvera.android.entity.CurrentUser
import kotlinx.coroutines.flow.update

internal class CurrentUserChangeHandler(
    private val viewModel: AlsaDexViewModel,
) {
    suspend fun handle(user: CurrentUser) {
        viewModel.uiState.update { it.copy(currentUser = user, isPremiumBadgeEnabled = viewModel.premiumInfoRepository.isPremiumOverridden()) }
    }
}
