/*
 * Holds direct references to the challenge list screen's views: its toolbar, the challenges list,
 * a loading indicator, a first-error container and an error state view. Each is found by id in an
 * already inflated root. Because the constructor is private, bind is the only way to create the
 * binding, and it inflates nothing itself.
 */
package com.torvera.android.challenges.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.google.android.material.appbar.MaterialToolbar
import com.torvera.android.challenges.R

/**
 * View binding of the layout fragment_challenge_list, in the generator's plain form.
 */
class FragmentChallengeListBinding private constructor(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val challengesRecyclerView: RecyclerView,
    val loadingState: ProgressBar,
    val firstErrorState: FrameLayout,
    val errorStateView: ErrorStateView
) : ViewBinding {

    /**
     * Returns the root given to bind, as ViewBinding requires.
     */
    override fun getRoot(): View = rootView

    /**
     * The root passed in must contain a view of the declared type for every id looked up here.
     */
    companion object {
        /**
         * Lets Java callers write FragmentChallengeListBinding.bind without going through
         * Companion.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentChallengeListBinding = FragmentChallengeListBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.challengesRecyclerView),
            rootView.findViewById(R.id.loadingState),
            rootView.findViewById(R.id.firstErrorState),
            rootView.findViewById(R.id.errorStateView)
        )
    }
}
