/*
 * Typed references to the share screen's views, built only through bind on an already inflated
 * root. Two children are included layouts: the views found under retryRequestErrorView and
 * snsItemsContainer are each handed to their own layout's bind. Their inner views are therefore
 * looked up inside those sub-roots and reached as, for example, retryRequestErrorView.retryButton.
 */
package com.torvera.android.ui.views.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_share_sns_content, in the generator's plain form.
 */
class FragmentShareSnsContentBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val progressBarIndicator: ProgressBar,
    val retryRequestErrorView: ViewShareSnsRetryBinding,
    val mainContentGroup: View,
    val shareImage: ImageView,
    val snsItemsContainer: ViewShareSnsItemsBinding
) : ViewBinding {

    /**
     * The view bind was given, not one of the children.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentShareSnsContentBinding = FragmentShareSnsContentBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.progressBarIndicator),
            ViewShareSnsRetryBinding.bind(rootView.findViewById(R.id.retryRequestErrorView)),
            rootView.findViewById(R.id.mainContentGroup),
            rootView.findViewById(R.id.shareImage),
            ViewShareSnsItemsBinding.bind(rootView.findViewById(R.id.snsItemsContainer))
        )
    }
}
