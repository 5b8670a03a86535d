/*
 * Binds the hall of fame screen. That covers the app bar, collapsing toolbar and toolbar, the
 * entries list, a progress bar and two error state views, plus the header through
 * HallOfFameHeaderBinding. The outer bind finds the view with id textViewBinding and passes it to
 * the header binding as that binding's root. So learnMoreTextView is searched for only inside that
 * subtree. The header binding is built while the outer arguments are evaluated, before the outer
 * constructor receives it.
 */
package com.torvera.android.premium.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the hall of fame's layout (fragment_hall_of_fame_entries), in the generator's plain form; its
 * header text is the included layout hall_of_fame_header ([textViewBinding]).
 */
class FragmentHallOfFameEntriesBinding private constructor(
    private val rootView: View,
    val appBarLayout: AppBarLayout,
    val collapsingToolbar: CollapsingToolbarLayout,
    val toolbar: MaterialToolbar,
    val textViewBinding: HallOfFameHeaderBinding,
    val hallOfFameRecyclerView: RecyclerView,
    val loadingView: ProgressBar,
    val errorStateView: ErrorStateView,
    val errorView: ErrorStateView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentHallOfFameEntriesBinding = FragmentHallOfFameEntriesBinding(
            rootView,
            rootView.findViewById(R.id.appBarLayout),
            rootView.findViewById(R.id.collapsingToolbar),
            rootView.findViewById(R.id.toolbar),
            HallOfFameHeaderBinding.bind(rootView.findViewById(R.id.textViewBinding)),
            rootView.findViewById(R.id.hallOfFameRecyclerView),
            rootView.findViewById(R.id.loadingView),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.errorView)
        )
    }
}

/**
 * View binding of the included layout hall_of_fame_header.
 */
class HallOfFameHeaderBinding private constructor(
    private val rootView: View,
    val learnMoreTextView: TextView
) : ViewBinding {

    /**
     * Returns the header's own root, the textViewBinding view, not the screen's root.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): HallOfFameHeaderBinding =
            HallOfFameHeaderBinding(rootView, rootView.findViewById(R.id.learnMoreTextView))
    }
}
