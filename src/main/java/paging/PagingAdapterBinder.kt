package paging

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper
import kotlinx.coroutines.launch

/**
 * Joins a paged list to its loading and error views: the progress and the initial error show while
 * the list is empty and its first page loads or fails, the pagination error when a further page
 * fails; both errors retry the failed load.
 */
class PagingAdapterBinder<T : Any, VH : RecyclerView.ViewHolder>(
    private val pagingDataAdapter: PagingDataAdapter<T, VH>,
    private val viewLifecycleOwner: LifecycleOwner,
    private val recyclerView: RecyclerView,
    private val progressBar: View,
    private val paginationErrorStateViewWrapper: ErrorStateViewWrapper,
    private val pagingInitialError: ErrorStateViewWrapper
) {
    fun build(): RecyclerView.Adapter<VH> {
        pagingInitialError.setCallToActionButtonOnClickListener { pagingDataAdapter.retry() }
        paginationErrorStateViewWrapper.setCallToActionButtonOnClickListener { pagingDataAdapter.retry() }
        viewLifecycleOwner.lifecycleScope.launch {
            pagingDataAdapter.loadStateFlow.collect { showLoadStates(it) }
        }
        return pagingDataAdapter
    }

    private fun showLoadStates(loadStates: CombinedLoadStates) {
        val isEmpty = pagingDataAdapter.itemCount == 0
        val refresh = loadStates.refresh
        progressBar.isVisible = refresh is LoadState.Loading && isEmpty
        pagingInitialError.isVisible = refresh is LoadState.Error && isEmpty
        recyclerView.isVisible = !pagingInitialError.isVisible
        paginationErrorStateViewWrapper.isVisible = loadStates.append is LoadState.Error
    }
}
