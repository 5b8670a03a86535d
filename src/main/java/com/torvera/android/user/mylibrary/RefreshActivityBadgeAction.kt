/*
 * Asks the view model's repository to refresh the badge state.
 */
package com.torvera.android.user.mylibrary

internal class RefreshActivityBadgeAction(private val viewModel: MyLibraryViewModel) {

    suspend operator fun invoke() {
        viewModel.tordaVelRepository.refreshBadgeState()
    }
}
