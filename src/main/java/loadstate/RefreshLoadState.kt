package loadstate

/**
 * Where a paged list's refresh stands: loading, done, or failed.
 */
sealed class RefreshLoadState {
    data object Loading : RefreshLoadState()

    data object Complete : RefreshLoadState()

    data class Error(val error: Throwable) : RefreshLoadState()
}
