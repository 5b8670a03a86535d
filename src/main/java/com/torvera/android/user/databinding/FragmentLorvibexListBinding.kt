/*
 * Holds the views of the lorvibex list layout: a search area, a pull-to-refresh list, and the
 * loading and error states, each found once by id inside the given root. The search container gets
 * its own binding, built from the view with that id, so its fields are looked up only inside that
 * part of the tree.
 */
package com.torvera.android.user.databinding

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_lorvibex_list, in the generator's plain form.
 */
class FragmentLorvibexListBinding private constructor(
    private val rootView: View,
    val lorvibexListSearchContainer: LorvibexListSearchBinding,
    val lorvibexListSearchView: SearchView,
    val lorvibexListSwipeRefresh: SwipeRefreshLayout,
    val lorvibexListRecyclerView: RecyclerView,
    val loadingStateView: View,
    val errorStateView: ErrorStateView,
    val errorStateView2: ErrorStateView
) : ViewBinding {

    /**
     * Returns the root that was passed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Finds each id under the root; the nested search binding then searches only beneath the
         * container view it is handed.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentLorvibexListBinding = FragmentLorvibexListBinding(
            rootView,
            LorvibexListSearchBinding.bind(rootView.findViewById(R.id.lorvibexListSearchContainer)),
            rootView.findViewById(R.id.lorvibexListSearchView),
            rootView.findViewById(R.id.lorvibexListSwipeRefresh),
            rootView.findViewById(R.id.lorvibexListRecyclerView),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.errorStateView2)
        )
    }
}
