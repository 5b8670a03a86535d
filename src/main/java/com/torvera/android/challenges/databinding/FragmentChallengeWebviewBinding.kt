/*
 * Holds direct references to the challenge web page screen's toolbar and swipe-to-refresh layout,
 * found by id in an already inflated root. The binding keeps no reference to a web view itself.
 */
package com.torvera.android.challenges.databinding

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.torvera.android.challenges.R

/**
 * View binding of the layout fragment_challenge_webview, in the generator's plain form.
 */
class FragmentChallengeWebviewBinding private constructor(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val swipeRefreshLayout: SwipeRefreshLayout
) : ViewBinding {

    /**
     * Returns the root given to bind, as ViewBinding requires.
     */
    override fun getRoot(): View = rootView

    /**
     * bind does not inflate; both ids must exist in the root passed in.
     */
    companion object {
        /**
         * Lets Java callers write FragmentChallengeWebviewBinding.bind without going through
         * Companion.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentChallengeWebviewBinding = FragmentChallengeWebviewBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.swipeRefreshLayout)
        )
    }
}
