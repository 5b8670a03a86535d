/*
 * A binding gives the related cookbooks list typed access to its toolbar, list, loading bar and
 * error view under a LinearLayout root.
 */
package com.torvera.android.recipe.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.torvera.android.recipe.R

/** View binding of res/layout/fragment_related_cookbooks_list.xml (the cookbooks that hold a recipe), in the generator's plain form. */
class FragmentRelatedCookbooksListBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val relatedCookbooksRecyclerView: RecyclerView,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView,
) : ViewBinding {

    /**
     * Narrows getRoot to that LinearLayout.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Casting the root to LinearLayout throws a ClassCastException for any other root class.
         * The four views are then found by id beneath it.
         */
        @JvmStatic
        fun bind(view: View): FragmentRelatedCookbooksListBinding = FragmentRelatedCookbooksListBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.relatedCookbooksRecyclerView),
            view.findViewById(R.id.loadingStateView),
            view.findViewById(R.id.errorStateView),
        )
    }
}
