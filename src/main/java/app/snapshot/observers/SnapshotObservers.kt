/*
 * Holds an optional read callback and an optional write callback.
 */
package app.snapshot.observers

class SnapshotObservers(
    val readObserver: ((Any) -> Unit)? = null,
    val writeObserver: ((Any) -> Unit)? = null
)
