/*
 * Holds typed references to the views of fragment_your_network_tab: a swipe-to-refresh container,
 * the list, a loading spinner, and an error FrameLayout that is bound separately from the
 * ErrorStateView.
 */
package com.torvera.android.feed.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.torvera.android.feed.R

/**
 * View binding of the layout fragment_your_network_tab, in the generator's plain form.
 */
class FragmentYourNetworkTabBinding private constructor(
    private val rootView: View,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val yourNetworkRecyclerView: RecyclerView,
    val loadingState: ProgressBar,
    val errorState: FrameLayout,
    val errorStateView: ErrorStateView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each id is found once under the root passed in, so every id must exist in the layout
         * with the declared type; JvmStatic exposes bind to Java as a static method.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentYourNetworkTabBinding = FragmentYourNetworkTabBinding(
            rootView,
            rootView.findViewById(R.id.swipeRefreshLayout),
            rootView.findViewById(R.id.yourNetworkRecyclerView),
            rootView.findViewById(R.id.loadingState),
            rootView.findViewById(R.id.errorState),
            rootView.findViewById(R.id.errorStateView)
        )
    }
}
