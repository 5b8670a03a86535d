package com.torvera.android.collections.allcollections.state

/** Whether the user has collections to show. */
sealed class AllCollectionsState {
    object Empty : AllCollectionsState()
    object Loaded : AllCollectionsState()
}
