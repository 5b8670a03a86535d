/*
 * Holds typed views of one inflated layout: a title, a result list and three state views. The
 * state views are a progress bar for loading and two ErrorStateViews, one for errors and one for
 * the empty case, told apart only by the ids errorStateView and emptyStateView.
 */
package com.torvera.android.search.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_your_searched_recipes_details_tab, in the generator's plain form.
 */
class FragmentQuaraVioTabBinding private constructor(
    private val rootView: LinearLayout,
    val resultsTitleTextView: TextView,
    val yourRecipesRecyclerView: RecyclerView,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView,
    val emptyStateView: ErrorStateView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * bind casts the root to LinearLayout and finds every child by id anywhere beneath it. A
         * view of another class than its field makes the cast fail with ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentQuaraVioTabBinding = FragmentQuaraVioTabBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.resultsTitleTextView),
            rootView.findViewById(R.id.yourRecipesRecyclerView),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.emptyStateView)
        )
    }
}
