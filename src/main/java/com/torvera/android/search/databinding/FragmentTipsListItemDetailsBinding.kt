/*
 * Holds typed views of the tip details screen: toolbar, list, a loading progress bar and two
 * ErrorStateViews told apart only by the ids errorStateView and emptyStateView. All are found
 * beneath a LinearLayout root.
 */
package com.torvera.android.search.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the layout fragment_tips_list_item_details, in the generator's plain form. */
class FragmentTipsListItemDetailsBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val tipsRecyclerView: RecyclerView,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView,
    val emptyStateView: ErrorStateView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentTipsListItemDetailsBinding = FragmentTipsListItemDetailsBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.tipsRecyclerView),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.emptyStateView)
        )
    }
}
