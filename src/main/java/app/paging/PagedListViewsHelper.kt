package app.paging

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.errorview.ErrorStateView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Shows a paged list's first load in the views around it: the progress bar while it loads, the error state (its
 * button retries) when it fails, the list when it holds items and the empty view when it holds none.
 */
class PagedListViewsHelper(
    private val adapter: PagingDataAdapter<*, *>,
    private val lifecycleOwner: LifecycleOwner,
    private val listView: RecyclerView,
    private val progressView: View,
    private val errorStateView: ErrorStateView,
    private val emptyView: View
) {
    fun buildAdapter(): RecyclerView.Adapter<*> {
        errorStateView.setCallToActionButtonOnClickListener { adapter.retry() }
        lifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { states ->
                val refresh = states.refresh
                val empty = refresh is LoadState.NotLoading && adapter.itemCount == 0 && states.append.endOfPaginationReached
                progressView.isVisible = refresh is LoadState.Loading
                errorStateView.isVisible = refresh is LoadState.Error
                listView.isVisible = refresh is LoadState.NotLoading && !empty
                emptyView.isVisible = empty
            }
        }
        return adapter
    }
}
