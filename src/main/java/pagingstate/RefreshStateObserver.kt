package pagingstate

import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.coreandroid.adapters.refreshstate.RefreshState
import com.torvera.android.coreandroid.adapters.refreshstate.RefreshStateLifecycleObserver

/**
 * Hands each refresh state of the adapter (loading, loaded, empty, failed) to the callback while the owner lives.
 */
object RefreshStateObserver {
    fun <T : Any, VH : RecyclerView.ViewHolder> observe(
        adapter: PagingDataAdapter<T, VH>,
        owner: LifecycleOwner,
        callback: (RefreshState) -> Unit,
    ) {
        owner.lifecycle.addObserver(RefreshStateLifecycleObserver(adapter, callback))
    }
}
