/*
 * Holds typed views of the history screen: toolbar, list, progress bar and a single
 * ErrorStateView, emptyErrorView. All are found by id beneath a LinearLayout root.
 */
package com.torvera.android.search.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_search_history, in the generator's plain form.
 */
class FragmentSearchHistoryBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val searchHistoryRecyclerView: RecyclerView,
    val loadingProgressView: ProgressBar,
    val emptyErrorView: ErrorStateView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentSearchHistoryBinding = FragmentSearchHistoryBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.searchHistoryRecyclerView),
            rootView.findViewById(R.id.loadingProgressView),
            rootView.findViewById(R.id.emptyErrorView)
        )
    }
}
