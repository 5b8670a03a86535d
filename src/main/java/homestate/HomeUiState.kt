package homestate

import pendingnavigation.PendingNavigation

/**
 * The home screen's state once its arguments are read: whether a screen waits to be opened on top.
 */
sealed class HomeUiState {
    data class Ready(val pendingNavigation: PendingNavigation) : HomeUiState()
}
