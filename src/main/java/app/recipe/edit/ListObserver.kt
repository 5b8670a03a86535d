/*
 * Keeps a list of non-deleted items and publishes each change as a snapshot through a StateFlow.
 * update and replace rebuild the list under a lock, store a copy as the snapshot, and launch a
 * coroutine that emits it. query reads the same snapshot under that lock.
 */
package app.recipe.edit

import com.torvera.android.entity.Deletable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ListObserver<T : Deletable<T>>(
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) {

    /**
     * Single lock guarding items, the snapshot and the flow write.
     */
    private val mutex = Any()

    private val items: MutableList<T> = mutableListOf()
    private var snapShot: List<T> = listOf()

    private val _mutableFlow: MutableStateFlow<List<T>> = MutableStateFlow(listOf())
    internal val flow: StateFlow<List<T>> = _mutableFlow

    private fun propagateChanges() {
        val snapshot = items.toList()
        this@ListObserver.snapShot = snapshot
        // The emit runs later on delegateScope and reads snapShot at that time, so after quick
        // successive writes it can emit the latest snapshot more than once.
        delegateScope.launch { synchronized(mutex) { _mutableFlow.value = snapShot } }
    }

    /**
     * Run a query on the list.
     */
    fun <R> query(operation: ListOperation<T, R>): R {
        return synchronized(mutex) {
            operation.invoke(snapShot)
        }
    }

    /**
     * Replaces the entries with the non-deleted ones of [newList] when it differs from the current list.
     */
    fun update(newList: List<T>) {
        return synchronized(mutex) {
            // items holds only non-deleted entries, so a newList with deleted entries never
            // matches; for items [a] and newList [a, b deleted], the list is rebuilt to [a] and
            // emitted again.
            if (items != newList) {
                items.clear()
                items.addAll(newList.filterNot { it.isDeleted })
                propagateChanges()
            }
        }
    }

    /**
     * Sets provided items on the list overriding everything.
     */
    fun replace(newList: List<T>) {
        return synchronized(mutex) {
            items.clear()
            items.addAll(newList.filterNot { it.isDeleted })
            propagateChanges()
        }
    }
}
