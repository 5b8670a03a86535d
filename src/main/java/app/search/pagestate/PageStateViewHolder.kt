package app.search.pagestate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ErrorLoadingStateBinding
import app.search.items.SearchEventListener
import app.search.items.SearchFooterState
import app.search.items.SearchListItem
import app.search.items.SearchViewEvent
import com.torvera.android.entity.LegacyVia

/**
 * Full-page holder that shows at most one of the loading, empty and error views, and sends retry
 * taps to viewEventListener as SearchViewEvents.
 */
class PageStateViewHolder(
    private val binding: ErrorLoadingStateBinding,
    private val viewEventListener: SearchEventListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(pageStateItem: SearchListItem.FullPageStateItem) {
        // LoadingFooter changes nothing, so a recycled holder keeps whatever visibility its
        // previous bind left.
        when (pageStateItem.pagingViewType) {
            SearchFooterState.HiddenFooter -> showLoading()
            SearchFooterState.EndOfResultsFooter -> showEmptyState()
            is SearchFooterState.NoResultsFooter -> showErrorState()
            SearchFooterState.LoadingFooter -> Unit
        }
    }

    private fun showLoading() {
        binding.loadingProgressView.visibility = View.VISIBLE
        binding.emptyStateView.visibility = View.GONE
        binding.errorStateView.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding.emptyStateView.visibility = View.GONE
        binding.loadingProgressView.visibility = View.GONE
        // The other two views are hidden first, so only errorStateView stays visible in this
        // state.
        binding.errorStateView.apply {
            visibility = View.VISIBLE
            setHeadlineText(itemView.context.getString(R.string.j))
            setDescriptionText(itemView.context.getString(R.string.p))
            // The listener is set again on every bind, so a recycled holder never keeps another
            // state's action.
            setCallToActionButtonOnClickListener { onEmptyRetryClicked() }
        }
    }

    private fun showErrorState() {
        binding.errorStateView.visibility = View.GONE
        binding.loadingProgressView.visibility = View.GONE
        binding.emptyStateView.apply {
            visibility = View.VISIBLE
            setHeadlineText(context.getString(R.string.n0))
            setDescriptionText(context.getString(R.string.m0))
            setCallToActionButtonOnClickListener { onErrorRetryClicked() }
        }
    }

    private fun onEmptyRetryClicked() {
        viewEventListener.onEvent(SearchViewEvent.PagingLoadNext(via = LegacyVia.RETRY_SEARCH_RESULT))
    }

    private fun onErrorRetryClicked() {
        // Unlike the empty state, this retry sends Dismissed instead of a paging request.
        viewEventListener.onEvent(SearchViewEvent.Dismissed)
    }

    companion object
}
