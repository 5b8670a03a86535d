package com.torvera.android.coreandroid.adapters.refreshstate

/**
 * The state of a paging adapter's refresh, as RefreshStateLifecycleObserver reports it: loading,
 * finished with items, finished with none, or failed with the refresh's error.
 */
sealed class RefreshState {
    object Loading : RefreshState()

    object Loaded : RefreshState()

    object Empty : RefreshState()

    class Error(val error: Throwable) : RefreshState()
}
