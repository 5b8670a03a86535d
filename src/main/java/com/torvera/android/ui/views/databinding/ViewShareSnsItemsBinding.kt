/*
 * Typed references to the share title and the recycler of share targets.
 * FragmentShareSnsContentBinding builds one from its included snsItemsContainer view, so the root
 * here is that included layout's top view, not a whole screen.
 */
package com.torvera.android.ui.views.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout view_share_sns_items, in the generator's plain form.
 */
class ViewShareSnsItemsBinding private constructor(
    private val rootView: View,
    val shareTitleText: TextView,
    val snsItemsRecyclerView: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): ViewShareSnsItemsBinding = ViewShareSnsItemsBinding(
            rootView,
            rootView.findViewById(R.id.shareTitleText),
            rootView.findViewById(R.id.snsItemsRecyclerView)
        )
    }
}
