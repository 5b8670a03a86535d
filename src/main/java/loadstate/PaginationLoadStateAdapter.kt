/*
 * Builds the paged list's footer in code rather than from a layout: a full-width frame holding a
 * progress bar and a retry button, both centred on the same spot. onBindViewHolder shows at most
 * one of them for the LoadState the paging library passes. The retry callback is wired once at
 * creation, so a recycled holder keeps it for every later state.
 */
package loadstate

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The footer of a paged list: a progress bar while the next page loads, a "try again" button (which calls [retry])
 * when it failed.
 */
class PaginationLoadStateAdapter(
    private val retry: () -> Unit,
) : LoadStateAdapter<PaginationLoadStateAdapter.FooterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {
        val container = FrameLayout(parent.context).apply {
            // The width matches the list, so the centred child sits in the middle of the row.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val wrap = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        val progress = ProgressBar(parent.context)
        val retryButton = Button(parent.context).apply {
            setText(R.string.core_try_again)
            setOnClickListener { retry() }
        }
        container.addView(progress, wrap)
        container.addView(retryButton, FrameLayout.LayoutParams(wrap))
        return FooterViewHolder(container, progress, retryButton)
    }

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        // On NotLoading both are hidden and the footer is an empty frame.
        holder.progress.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        holder.retryButton.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
    }

    class FooterViewHolder(view: View, val progress: ProgressBar, val retryButton: Button) : RecyclerView.ViewHolder(view)
}
