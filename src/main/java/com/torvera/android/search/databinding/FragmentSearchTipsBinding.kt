/*
 * Holds typed views of the tips screen: toolbar, list, a loading progress bar, error and empty
 * ErrorStateViews, and the search field include. SearchTipsFieldBinding.bind resolves that
 * include's children inside the include only.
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
 * View binding of the layout fragment_search_tips, in the generator's plain form (the included field as its own binding).
 */
class FragmentSearchTipsBinding private constructor(
    private val rootView: LinearLayout,
    val searchTabToolbar: Toolbar,
    val viewRecipeSearch: SearchTipsFieldBinding,
    val searchTipsRecyclerView: RecyclerView,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView,
    val emptyStateView: ErrorStateView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The field include is found by the id viewRecipeSearch, and its children by
         * searchEditText and clearIconView within it. A root or view of another class than its
         * field throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSearchTipsBinding = FragmentSearchTipsBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.searchTabToolbar),
            SearchTipsFieldBinding.bind(rootView.findViewById(R.id.viewRecipeSearch)),
            rootView.findViewById(R.id.searchTipsRecyclerView),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.emptyStateView)
        )
    }
}
