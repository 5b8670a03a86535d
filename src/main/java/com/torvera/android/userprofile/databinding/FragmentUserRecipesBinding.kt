/*
 * Holds typed references to the user recipes screen's toolbar, search bar, list, loading view and
 * two separate error views, all found by id from an already inflated root. Only bind can build it,
 * since the constructor is private.
 */
package com.torvera.android.userprofile.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper
import databinding.SearchBinding

/**
 * View binding of the layout fragment_user_recipes, in the generator's plain form.
 */
class FragmentUserRecipesBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val recipeListSearchContainer: SearchBinding,
    val recipeList: RecyclerView,
    val loadingStateView: View,
    val errorStateView: ErrorStateViewWrapper,
    val appendErrorStateView: ErrorStateViewWrapper
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The search container gets its own binding by passing its root view to
         * SearchBinding.bind, so its inner views are reached through recipeListSearchContainer.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentUserRecipesBinding = FragmentUserRecipesBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            SearchBinding.bind(rootView.findViewById(R.id.recipeListSearchContainer)),
            rootView.findViewById(R.id.recipeList),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.appendErrorStateView)
        )
    }
}
