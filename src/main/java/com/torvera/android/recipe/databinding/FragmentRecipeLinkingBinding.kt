/*
 * A binding gives the recipe linking page its list and its loading, error and empty state views,
 * all looked up by id under the root.
 */
package com.torvera.android.recipe.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the recipe linking page's layout (fragment_recipe_linking), in the generator's plain form. */
class FragmentRecipeLinkingBinding private constructor(
    private val rootView: View,
    val recipeLinkingRecyclerView: RecyclerView,
    val loadingStateView: View,
    val errorStateView: ErrorStateView,
    val emptyStateView: ErrorStateView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The error and empty states are both ErrorStateView and are told apart only by their ids.
         * The root is kept as any View and is not cast.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentRecipeLinkingBinding = FragmentRecipeLinkingBinding(
            rootView,
            rootView.findViewById(R.id.recipeLinkingRecyclerView),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.emptyStateView),
        )
    }
}
