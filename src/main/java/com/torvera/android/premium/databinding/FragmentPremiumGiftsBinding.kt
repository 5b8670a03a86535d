/*
 * Holds the gifts page's views. These are the toolbar, the close button, the swipe-to-refresh
 * container, and the gifts section with its title, subtitle, resubscribe button and list. They
 * also include the loading and error state views. Each is found once by id under the root passed
 * to bind, and its type comes from the matching constructor parameter. giftsLayout is a plain
 * View, so any view class fits it.
 */
package com.torvera.android.premium.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the gifts page's layout (fragment_premium_gifts), in the generator's plain form.
 */
class FragmentPremiumGiftsBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val closeGiftsImageButton: ImageButton,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val giftsLayout: View,
    val titleTextView: TextView,
    val subtitleTextView: TextView,
    val resubscribeButton: Button,
    val giftsList: RecyclerView,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentPremiumGiftsBinding = FragmentPremiumGiftsBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.closeGiftsImageButton),
            rootView.findViewById(R.id.swipeRefreshLayout),
            rootView.findViewById(R.id.giftsLayout),
            rootView.findViewById(R.id.titleTextView),
            rootView.findViewById(R.id.subtitleTextView),
            rootView.findViewById(R.id.resubscribeButton),
            rootView.findViewById(R.id.giftsList),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView)
        )
    }
}
