/*
 * Holds typed references to the cookbooks screen's toolbar, list, loading view and error view,
 * each looked up once by id from an already inflated root, so callers need no repeated
 * findViewById. The constructor is private, so bind is the only way to build one, and getRoot
 * hands back that same root.
 */
package com.torvera.android.userprofile.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_user_cookbooks, in the generator's plain form.
 */
class FragmentUserCookbooksBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val cookbooksRecyclerView: RecyclerView,
    val loadingStateView: View,
    val errorStateView: ErrorStateView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentUserCookbooksBinding = FragmentUserCookbooksBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.cookbooksRecyclerView),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView)
        )
    }
}
