/*
 * Fans snapshot lifecycle events out to a global list of observers. When a snapshot is created,
 * startObservers asks each observer for read and write callbacks, chains them into one pair and
 * records which observer supplied which. reobserveSnapshot later hands each observer its own
 * recorded pair back. The two notify functions read globalObservers and do nothing while it is
 * null.
 */
package app.snapshot.observers

import androidx.collection.ScatterSet
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.ui.util.fastForEach
import app.collection.scatter.asSet
import kotlinx.collections.immutable.PersistentList

/**
 * Its setter is private, so only code in this file can assign it; every notifier treats null as
 * having no observers.
 */
var globalObservers: PersistentList<SnapshotObserver>? = null
    private set

/**
 * Passes [result], its [parent] and the observers each one created for it to every observer.
 */
fun PersistentList<SnapshotObserver>.reobserveSnapshot(
    parent: Snapshot,
    result: Snapshot,
    observerMap: Map<SnapshotObserver, SnapshotObservers>?
) {
    fastForEach { it.reobserve(result, parent, observerMap?.get(it)) }
}

/**
 * Notifies the observers that [snapshot] has been disposed.
 */
fun notifyObserverToDispose(snapshot: Snapshot) {
    globalObservers?.fastForEach { it.onDisposed(snapshot) }
}

/**
 * Passes the [changes] of the applied [snapshot] to the observers; no changes are passed as an empty set.
 */
fun notifyObservers(snapshot: Snapshot, changes: ScatterSet<StateObject>?) {
    val observers = globalObservers ?: return
    if (observers.isEmpty()) return

    // Null changes become an empty set, so onApplied always receives a non-null Set.
    val observingsChanges = changes?.asSet() ?: emptySet()
    observers.fastForEach { it.onApplied(snapshot, observingsChanges) }
}

fun PersistentList<SnapshotObserver>.startObservers(
    parent: Snapshot,
    readonly: Boolean,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?
): Pair<SnapshotObservers, Map<SnapshotObserver, SnapshotObservers>?> {
    var readObserver = readObserver
    var writeObserver = writeObserver
    var observerMap: MutableMap<SnapshotObserver, SnapshotObservers>? = null

    fastForEach { observer ->
        val observers = observer.createObservers(parent, readonly)
        if (observers != null) {
            // Each observer's callback is chained in front of those gathered so far: with
            // observers A then B, a read calls B's callback, then A's, then the caller's.
            readObserver = observers.readObserver.chain(readObserver)
            writeObserver = observers.writeObserver.chain(writeObserver)
            // The map is created lazily, so it stays null when no observer returned callbacks.
            observerMap = (observerMap ?: mutableMapOf()).also { it[observer] = observers }
        }
    }
    return SnapshotObservers(readObserver, writeObserver) to observerMap
}

private fun ((Any) -> Unit)?.chain(b: ((Any) -> Unit)?): ((Any) -> Unit)? {
    val a = this
    // When only one side is non-null, that side is returned as it is, with no wrapper lambda.
    return if (a != null && b != null) { obj -> a(obj); b(obj) } else a ?: b
}
