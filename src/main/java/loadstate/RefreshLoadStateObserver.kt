/*
 * Reduces each CombinedLoadStates to its refresh part only, so prepend and append changes that
 * leave refresh as it was are dropped as repeats. The listener is removed when owner reaches
 * onDestroy.
 */
package loadstate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter

/**
 * Calls [onChange] each time the adapter's refresh changes state, while [owner] lives.
 */
fun PagingDataAdapter<*, *>.observe(owner: LifecycleOwner, onChange: (RefreshLoadState) -> Unit) {
    // Starts as null so the first state always reaches onChange; an Error compares its Throwable
    // by identity, so a new failure counts as a change.
    var last: RefreshLoadState? = null
    val listener: (CombinedLoadStates) -> Unit = { states ->
        val state = when (val refresh = states.refresh) {
            is LoadState.Loading -> RefreshLoadState.Loading
            is LoadState.Error -> RefreshLoadState.Error(refresh.error)
            is LoadState.NotLoading -> RefreshLoadState.Complete
        }
        if (state != last) {
            last = state
            onChange(state)
        }
    }
    addLoadStateListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeLoadStateListener(listener)
        }
    })
}
