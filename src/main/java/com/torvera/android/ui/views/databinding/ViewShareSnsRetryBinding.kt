/*
 * Wraps the retry layout included in the share screen and gives its one button; the root is the
 * included view that FragmentShareSnsContentBinding finds under retryRequestErrorView.
 */
package com.torvera.android.ui.views.databinding

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout view_share_sns_retry, in the generator's plain form.
 */
class ViewShareSnsRetryBinding private constructor(
    private val rootView: View,
    val retryButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): ViewShareSnsRetryBinding =
            ViewShareSnsRetryBinding(rootView, rootView.findViewById(R.id.retryButton))
    }
}
