/*
 * Holds typed references to the toolbar, list, loading spinner and error view of
 * fragment_follow_recommendation, each looked up once when bind is called.
 */
package com.torvera.android.feed.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.torvera.android.feed.R

/**
 * View binding of the layout fragment_follow_recommendation, in the generator's plain form.
 */
class FragmentFollowRecommendationBinding private constructor(
    private val rootView: View,
    val followRecommendationToolbar: Toolbar,
    val followRecommendationRecyclerView: RecyclerView,
    val followRecommendationLoadingView: ProgressBar,
    val followRecommendationErrorView: ErrorStateView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * bind looks up each id under the given root, so the layout must contain every id with a
         * view of the declared type; JvmStatic lets Java call bind on the class without going
         * through Companion.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentFollowRecommendationBinding = FragmentFollowRecommendationBinding(
            rootView,
            rootView.findViewById(R.id.followRecommendationToolbar),
            rootView.findViewById(R.id.followRecommendationRecyclerView),
            rootView.findViewById(R.id.followRecommendationLoadingView),
            rootView.findViewById(R.id.followRecommendationErrorView)
        )
    }
}
