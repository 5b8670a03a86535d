package app.snapshot.observers

import androidx.compose.runtime.snapshots.Snapshot

/**
 * Every hook has a no-op default, so implementers override only what they need.
 */
interface SnapshotObserver {
    /**
     * Called by [startObservers] for a snapshot with the given [parent].
     * Return `null` if this observer adds no read or write observer.
     */
    fun createObservers(parent: Snapshot, readonly: Boolean): SnapshotObservers? {
        // Null leaves this observer out of the chained callbacks and out of the observer map.
        return null
    }

    /**
     * Called by [reobserveSnapshot] with the resulting [snapshot], its [parent] and the
     * [observers] this observer created for it, if any.
     */
    fun reobserve(snapshot: Snapshot, parent: Snapshot?, observers: SnapshotObservers?) {

    }

    /**
     * Called by [notifyObservers] with the [changed] objects of the applied [snapshot].
     */
    fun onApplied(snapshot: Snapshot, changed: Set<Any>) {
        // no op
    }

    /**
     * Called by [notifyObserverToDispose] when the given [Snapshot] is disposed.
     */
    fun onDisposed(snapshot: Snapshot) {
        // no op
    }
}
