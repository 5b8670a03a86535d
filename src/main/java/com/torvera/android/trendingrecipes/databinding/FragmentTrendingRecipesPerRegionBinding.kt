/*
 * Holds the per-region trending recipes screen's app bar, toolbar, region chip list, recipe list,
 * loading indicator and error view, looked up once under a root view. Because the constructor is
 * private, bind is the only builder.
 */
package com.torvera.android.trendingrecipes.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.google.android.material.appbar.AppBarLayout
import com.torvera.android.trendingrecipes.R

/**
 * View binding of the layout fragment_trending_recipes_per_region, in the generator's plain form.
 */
class FragmentTrendingRecipesPerRegionBinding private constructor(
    private val rootView: LinearLayout,
    val appBar: AppBarLayout,
    val toolbar: Toolbar,
    val regionChipsRecyclerView: RecyclerView,
    val recipes: RecyclerView,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView,
) : ViewBinding {

    /**
     * Returned as LinearLayout, the type bind casts to, so callers need no cast of their own.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The LinearLayout cast is the first argument evaluated, so a root of any other type
         * throws ClassCastException before any lookup runs.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentTrendingRecipesPerRegionBinding = FragmentTrendingRecipesPerRegionBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.appBar),
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.regionChipsRecyclerView),
            rootView.findViewById(R.id.recipes),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView),
        )
    }
}
