/*
 * Holds a gift collection page's toolbar, recipe list, progress bar and error state view. Each is
 * found once by id under the root given to bind, and its type comes from its constructor
 * parameter.
 */
package com.torvera.android.premium.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of a gift collection page's layout (fragment_premium_gifts_recipes_list), in the generator's plain form.
 */
class FragmentPremiumGiftsRecipesListBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val recipesListRecyclerView: RecyclerView,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentPremiumGiftsRecipesListBinding = FragmentPremiumGiftsRecipesListBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.recipesListRecyclerView),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView)
        )
    }
}
