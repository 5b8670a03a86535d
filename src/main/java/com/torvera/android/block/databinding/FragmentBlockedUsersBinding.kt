/*
 * Holds direct references to the blocked-users screen's views: its toolbar, the list, and separate
 * loading, error and empty-state views. Each is found by id in an already inflated root. Because
 * the constructor is private, bind is the only way to create the binding, and it inflates nothing
 * itself.
 */
package com.torvera.android.block.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_blocked_users, in the generator's plain form.
 */
class FragmentBlockedUsersBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val blockedUsersRecyclerView: RecyclerView,
    val loadingStateView: ProgressBar,
    val blockedUsersErrorStateView: ErrorStateView,
    val blockedUsersEmptyStateView: TextView
) : ViewBinding {

    /**
     * Returns the root given to bind, as ViewBinding requires.
     */
    override fun getRoot(): View = rootView

    /**
     * Every id looked up here must exist in the root passed in, with a view of the declared type.
     */
    companion object {
        /**
         * Lets Java callers write FragmentBlockedUsersBinding.bind without going through
         * Companion.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentBlockedUsersBinding = FragmentBlockedUsersBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.blockedUsersRecyclerView),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.blockedUsersErrorStateView),
            rootView.findViewById(R.id.blockedUsersEmptyStateView)
        )
    }
}
