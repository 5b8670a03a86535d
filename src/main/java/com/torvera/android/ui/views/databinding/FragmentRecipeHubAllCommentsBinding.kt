/*
 * Holds typed references to the six views of the all-comments screen's layout. The companion's
 * bind looks each child up by id inside a root that is already inflated, then passes them with
 * that root to the private constructor, so bind is the only way to build one; getRoot hands the
 * same root back.
 */
package com.torvera.android.ui.views.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_recipe_hub_all_comments, in the generator's plain form.
 */
class FragmentRecipeHubAllCommentsBinding private constructor(
    private val rootView: View,
    val commentsToolbar: Toolbar,
    val commentsSwipeRefreshLayout: SwipeRefreshLayout,
    val commentsRecyclerView: RecyclerView,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lets Java call bind on the class itself, without going through Companion.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentRecipeHubAllCommentsBinding = FragmentRecipeHubAllCommentsBinding(
            rootView,
            rootView.findViewById(R.id.commentsToolbar),
            rootView.findViewById(R.id.commentsSwipeRefreshLayout),
            rootView.findViewById(R.id.commentsRecyclerView),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView)
        )
    }
}
