/*
 * Gives typed access to the ingredients list screen: a LinearLayout root holding a toolbar, a
 * swipe-to-refresh layout, the RecyclerView, a progress bar and an ErrorStateView. All are found
 * by id once in bind.
 */
package com.torvera.android.ingredients.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_ingredients_list, in the generator's plain form.
 */
class FragmentIngredientsListBinding private constructor(
    private val rootView: LinearLayout,
    val ingredientsListToolbar: Toolbar,
    val refreshLayout: SwipeRefreshLayout,
    val ingredientsListRecyclerView: RecyclerView,
    val loadingState: ProgressBar,
    val errorStateView: ErrorStateView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * bind casts the given view to LinearLayout first, so a layout with any other root type
         * fails here with ClassCastException before any lookup runs.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentIngredientsListBinding = FragmentIngredientsListBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.ingredientsListToolbar),
            rootView.findViewById(R.id.refreshLayout),
            rootView.findViewById(R.id.ingredientsListRecyclerView),
            rootView.findViewById(R.id.loadingState),
            rootView.findViewById(R.id.errorStateView)
        )
    }
}
