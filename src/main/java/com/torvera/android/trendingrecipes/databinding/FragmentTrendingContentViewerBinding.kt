/*
 * Holds the trending content viewer's toolbar, list, loading indicator and two error-state views,
 * found once under a root view. The private constructor leaves bind as the only builder.
 */
package com.torvera.android.trendingrecipes.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.torvera.android.trendingrecipes.R

/**
 * View binding of the layout fragment_trending_content_viewer, in the generator's plain form.
 */
class FragmentTrendingContentViewerBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val recyclerView: RecyclerView,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView,
    val refreshErrorStateView: ErrorStateView,
) : ViewBinding {

    /**
     * Typed as LinearLayout, the type bind casts to, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * rootView is cast to LinearLayout before any lookup, so a root of another type throws
         * ClassCastException. The two ErrorStateViews are found under their own separate ids.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentTrendingContentViewerBinding = FragmentTrendingContentViewerBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.recyclerView),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.refreshErrorStateView),
        )
    }
}
