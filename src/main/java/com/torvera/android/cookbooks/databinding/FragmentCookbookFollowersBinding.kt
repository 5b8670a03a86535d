/*
 * Binds a cookbook's followers screen. Under a LinearLayout root it holds the toolbar, the
 * followers list and three state views: one ProgressBar for loading and two ErrorStateView for
 * error and empty. Each is found once by id.
 */
package com.torvera.android.cookbooks.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.torvera.android.cookbooks.R

/** View binding of res/layout/fragment_cookbook_followers.xml (a cookbook's followers), in the generator's plain form. */
class FragmentCookbookFollowersBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val followersRecycler: RecyclerView,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView,
    val emptyStateView: ErrorStateView,
) : ViewBinding {

    /**
     * getRoot hands back the LinearLayout passed to bind.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The given view must be the layout's LinearLayout root; anything else fails on the cast.
         */
        @JvmStatic
        fun bind(view: View): FragmentCookbookFollowersBinding = FragmentCookbookFollowersBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.followersRecycler),
            view.findViewById(R.id.loadingStateView),
            view.findViewById(R.id.errorStateView),
            view.findViewById(R.id.emptyStateView),
        )
    }
}
