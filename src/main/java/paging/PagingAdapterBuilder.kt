package paging

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.errorview.ErrorStateView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Joins a paging adapter to its list's load states: the loading view while the first page loads,
 * the error view (its button retries) when it fails, the list otherwise.
 */
class PagingAdapterBuilder(
    private val adapter: PagingDataAdapter<*, *>,
    private val lifecycleOwner: LifecycleOwner,
    private val recyclerView: RecyclerView,
    private val loadingStateView: View,
    private val offlineLoadStateView: ErrorStateView,
    private val errorStateViewWrapper: View,
) {
    fun build(): RecyclerView.Adapter<*> {
        offlineLoadStateView.setCallToActionButtonOnClickListener { adapter.retry() }
        lifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { states ->
                val refresh = states.refresh
                val empty = adapter.itemCount == 0
                loadingStateView.visibility = if (refresh is LoadState.Loading && empty) View.VISIBLE else View.GONE
                errorStateViewWrapper.visibility = if (refresh is LoadState.Error && empty) View.VISIBLE else View.GONE
                recyclerView.visibility = if (errorStateViewWrapper.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
        return adapter
    }
}
