/*
 * Shows the full-page state of the search list (loading, no results or error) by toggling a
 * loading view and two error views held in one binding. Each state function hides the other two
 * views before showing its own, so after it runs only that view is visible. The empty state's
 * button asks for the next page again, while the error state's button sends a dismiss event
 * instead.
 */
package app.search.pagestate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R
import app.databinding.ErrorLoadingStateBinding
import app.search.items.SearchEventListener
import app.search.items.SearchFooterState
import app.search.items.SearchListItem
import app.search.items.SearchViewEvent
import com.torvera.android.entity.LegacyVia

class PageStateViewHolder(
    private val binding: ErrorLoadingStateBinding,
    private val viewEventListener: SearchEventListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(pageStateItem: SearchListItem.FullPageStateItem) {
        // HiddenFooter maps to loading, EndOfResultsFooter to the empty state and NoResultsFooter
        // to the error state. LoadingFooter leaves the views as the last bind set them.
        when (pageStateItem.pagingViewType) {
            SearchFooterState.HiddenFooter -> showLoading()
            SearchFooterState.EndOfResultsFooter -> showEmptyState()
            is SearchFooterState.NoResultsFooter -> showErrorState()
            SearchFooterState.LoadingFooter -> Unit
        }
    }

    private fun showLoading() {
        binding.loadingState.visibility = View.VISIBLE
        binding.firstErrorState.visibility = View.GONE
        binding.secondErrorState.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding.firstErrorState.visibility = View.GONE
        binding.loadingState.visibility = View.GONE
        // The other two views are hidden first, so only secondErrorState stays visible in this
        // state.
        binding.secondErrorState.apply {
            visibility = View.VISIBLE
            setHeadlineText(R.string.search_results_no_results_title)
            setDescriptionText(R.string.search_results_no_results_message)
            setCallToActionButtonOnClickListener { onEmptyRetryClicked() }
        }
    }

    private fun showErrorState() {
        binding.secondErrorState.visibility = View.GONE
        binding.loadingState.visibility = View.GONE
        binding.firstErrorState.apply {
            visibility = View.VISIBLE
            setHeadlineText(R.string.search_results_error_title)
            setDescriptionText(R.string.search_results_error)
            setCallToActionButtonOnClickListener { onErrorRetryClicked() }
        }
    }

    /**
     * Sends the same event and via tag as the retry button in LoadMoreViewHolder.
     */
    private fun onEmptyRetryClicked() {
        viewEventListener.onEvent(SearchViewEvent.PagingLoadNext(via = LegacyVia.RETRY_SEARCH_RESULT))
    }

    private fun onErrorRetryClicked() {
        viewEventListener.onEvent(SearchViewEvent.Dismissed)
    }

    companion object
}
