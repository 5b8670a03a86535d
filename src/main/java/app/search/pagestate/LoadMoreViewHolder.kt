/*
 * Renders the search list's paging footer as one of three looks on a shared button, caption and
 * progress bar, chosen by the item's SearchFooterState. Each show function sets the visibility of
 * all three views, so a recycled holder does not keep the previous look's layout. The two
 * clickable looks send PagingLoadNext events to the SearchEventListener, each with its own
 * LegacyVia tag.
 */
package app.search.pagestate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R
import app.databinding.ButtonProgressBinding
import app.search.items.SearchEventListener
import app.search.items.SearchFooterState
import app.search.items.SearchListItem
import app.search.items.SearchViewEvent
import com.torvera.android.entity.LegacyVia

class LoadMoreViewHolder(
    private val binding: ButtonProgressBinding,
    private val viewEventListener: SearchEventListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(pageStateItem: SearchListItem.PageStateItem) {
        // LoadingFooter shows the enabled load-more button, HiddenFooter the disabled button with
        // spinner, and EndOfResultsFooter the retry button with error caption. NoResultsFooter
        // changes nothing, so the row keeps whatever the last bind set.
        when (pageStateItem.pagingViewType) {
            SearchFooterState.LoadingFooter -> showLoadMoreError()
            SearchFooterState.HiddenFooter -> showLoadingMore()
            SearchFooterState.EndOfResultsFooter -> showRetryButton()
            SearchFooterState.NoResultsFooter -> Unit
        }
    }

    private fun showLoadMoreError() {
        with(binding) {
            actionButton.run {
                setText(R.string.search_results_load_more)
                setIconResource(R.drawable.ic_chevron_down_regular)
                setOnClickListener { onLoadMoreClicked() }
                isEnabled = true
                visibility = View.VISIBLE
            }
            captionText.visibility = View.GONE
            progressBar.visibility = View.GONE
        }
    }

    private fun showLoadingMore() {
        with(binding) {
            actionButton.run {
                // Text and click listener stay from the previous look; disabling the button stops
                // that listener from firing while the spinner shows.
                icon = null
                isEnabled = false
                visibility = View.VISIBLE
            }
            captionText.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        }
    }

    private fun showRetryButton() {
        with(binding) {
            actionButton.run {
                setText(R.string.search_results_retry)
                icon = null
                setOnClickListener { onRetryClicked() }
                isEnabled = true
                visibility = View.VISIBLE
            }
            captionText.run {
                setText(R.string.search_results_load_more_error)
                visibility = View.VISIBLE
            }
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Both click handlers send the same PagingLoadNext event; only the via tag tells a retry apart
     * from a plain load-more.
     */
    private fun onRetryClicked() {
        viewEventListener.onEvent(SearchViewEvent.PagingLoadNext(via = LegacyVia.RETRY_SEARCH_RESULT))
    }

    private fun onLoadMoreClicked() {
        viewEventListener.onEvent(SearchViewEvent.PagingLoadNext(via = LegacyVia.LOAD_MORE_RESULTS))
    }

    companion object
}
