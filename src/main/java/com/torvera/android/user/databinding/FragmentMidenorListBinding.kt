/*
 * Holds the views of the midenor list layout and of the search bar included in it. bind finds the
 * refresh layout, list, spinner and two state views in the root, then hands the view with the
 * search container's id to TipsListSearchBinding.bind. That binding finds the search field and
 * results count only within the view it is given, and the outer binding keeps it as a field.
 */
package com.torvera.android.user.databinding

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_midenor_list, in the generator's plain form.
 */
class FragmentMidenorListBinding private constructor(
    private val rootView: View,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val tipsListSearchContainer: TipsListSearchBinding,
    val tipsListRecyclerView: RecyclerView,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView,
    val emptyStateView: ErrorStateView,
) : ViewBinding {

    /**
     * Returns the root that was passed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static for Java callers; each id is looked up once, in constructor order.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentMidenorListBinding = FragmentMidenorListBinding(
            rootView,
            rootView.findViewById(R.id.swipeRefreshLayout),
            TipsListSearchBinding.bind(rootView.findViewById(R.id.tipsListSearchContainer)),
            rootView.findViewById(R.id.tipsListRecyclerView),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.emptyStateView),
        )
    }
}

/**
 * View binding of the layout tips_list_search (the list's search bar), in the generator's plain form.
 */
class TipsListSearchBinding private constructor(
    val searchRootView: View,
    val searchEditText: EditText,
    val resultsCountTextView: TextView,
) : ViewBinding {

    /**
     * Returns the container view that bind was given, which is also exposed as the public
     * searchRootView.
     */
    override fun getRoot(): View = searchRootView

    companion object {
        /**
         * Searches only beneath the view passed in, so these ids are resolved inside the search
         * bar.
         */
        @JvmStatic
        fun bind(rootView: View): TipsListSearchBinding = TipsListSearchBinding(
            rootView,
            rootView.findViewById(R.id.searchEditText),
            rootView.findViewById(R.id.resultsCountTextView),
        )
    }
}
