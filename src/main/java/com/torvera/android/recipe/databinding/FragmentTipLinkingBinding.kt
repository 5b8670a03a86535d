/*
 * A binding gives the tip linking page its list and its loading, error and empty state views, all
 * looked up by id under the root.
 */
package com.torvera.android.recipe.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the tip linking page's layout (fragment_tip_linking), in the generator's plain form. */
class FragmentTipLinkingBinding private constructor(
    private val rootView: View,
    val tipLinkingRecyclerView: RecyclerView,
    val loadingStateView: View,
    val errorStateView: ErrorStateView,
    val emptyStateView: ErrorStateView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The error and empty states share the ErrorStateView type and differ only by id. The
         * loading view is held as a plain View.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentTipLinkingBinding = FragmentTipLinkingBinding(
            rootView,
            rootView.findViewById(R.id.tipLinkingRecyclerView),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.emptyStateView),
        )
    }
}
