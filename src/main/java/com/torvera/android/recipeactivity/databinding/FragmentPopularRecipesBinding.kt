/*
 * Holds typed references to the popular recipes screen's toolbar, list, progress bar and error
 * view, found by id under a LinearLayout root.
 */
package com.torvera.android.recipeactivity.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.google.android.material.appbar.MaterialToolbar
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the layout fragment_popular_recipes, in the generator's plain form. */
class FragmentPopularRecipesBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val popularRecipesRecyclerView: RecyclerView,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Casting the root throws ClassCastException unless the layout's root is a LinearLayout.
         * Each field is looked up among the root's descendants once, when bind runs.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPopularRecipesBinding = FragmentPopularRecipesBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.popularRecipesRecyclerView),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView),
        )
    }
}
