/*
 * Gives typed access to the reactions list screen's views: a TabLayout and a ViewPager2 for the
 * pages, a progress bar for loading and an ErrorStateView for failures. Each is looked up by id
 * under the root passed to bind.
 */
package com.torvera.android.home.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.errorview.ErrorStateView
import com.google.android.material.tabs.TabLayout
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_reactions_list, in the generator's plain form.
 */
class FragmentReactionsListBinding private constructor(
    private val rootView: View,
    val tabs: TabLayout,
    val reactionListViewPager: ViewPager2,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic exposes bind as a static method to Java, so no Companion reference is needed.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentReactionsListBinding = FragmentReactionsListBinding(
            rootView,
            rootView.findViewById(R.id.tabs),
            rootView.findViewById(R.id.reactionListViewPager),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView)
        )
    }
}
