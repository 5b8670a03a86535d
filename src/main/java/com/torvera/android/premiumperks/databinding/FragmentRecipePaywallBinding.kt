/*
 * Binds two nested layouts: the recipe paywall screen and the premium box included inside it. The
 * outer bind finds the screen's header, author, counter, description, loading and error views by
 * id. It then hands the view found at premiumInfo to the inner bind, which finds the box's title,
 * description, offer view and button under that view alone. Callers reach the box's views through
 * premiumInfo, for example binding.premiumInfo.primaryButton, rather than from the outer root.
 */
package com.torvera.android.premiumperks.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import app.errorview.ErrorStateView
import com.torvera.android.mise.views.loadingstate.LoadingStateView
import com.torvera.android.premium.common.PremiumOfferView
import com.torvera.android.premiumperks.R

/**
 * View binding of a proven recipe's paywall (fragment_recipe_paywall), in the generator's plain form.
 */
class FragmentRecipePaywallBinding private constructor(
    private val rootView: View,
    val appBar: AppBarLayout,
    val toolbar: Toolbar,
    val recipeImageView: ImageView,
    val recipeRankContainer: View,
    val recipeRankView: TextView,
    val contentView: View,
    val title: TextView,
    val userImageView: ImageView,
    val userNameTextView: TextView,
    val userLocationTextView: TextView,
    val valriliaSeparatorView: View,
    val valriliaCounterTextView: TextView,
    val description: TextView,
    val premiumInfo: ViewRecipePaywallPremiumInfoBinding,
    val loadingView: LoadingStateView,
    val errorView: ErrorStateView
) : ViewBinding {

    /**
     * Returns the view given to bind, the top of the paywall layout.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each lookup is passed to the constructor by position, so these lines must follow its
         * parameter order. Swapping two TextView lookups still compiles, but it binds the wrong
         * view without any error.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentRecipePaywallBinding = FragmentRecipePaywallBinding(
            rootView,
            rootView.findViewById(R.id.appBar),
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.recipeImageView),
            rootView.findViewById(R.id.recipeRankContainer),
            rootView.findViewById(R.id.recipeRankView),
            rootView.findViewById(R.id.contentView),
            rootView.findViewById(R.id.title),
            rootView.findViewById(R.id.userImageView),
            rootView.findViewById(R.id.userNameTextView),
            rootView.findViewById(R.id.userLocationTextView),
            rootView.findViewById(R.id.valriliaSeparatorView),
            rootView.findViewById(R.id.valriliaCounterTextView),
            rootView.findViewById(R.id.description),
            ViewRecipePaywallPremiumInfoBinding.bind(rootView.findViewById(R.id.premiumInfo)),
            rootView.findViewById(R.id.loadingView),
            rootView.findViewById(R.id.errorView)
        )
    }
}

/**
 * View binding of the paywall's premium box (view_recipe_paywall_premium_info), in the generator's plain form.
 */
class ViewRecipePaywallPremiumInfoBinding private constructor(
    private val rootView: View,
    val tvTitle: TextView,
    val tvDescription: TextView,
    val billingInfoView: PremiumOfferView,
    val primaryButton: Button
) : ViewBinding {

    /**
     * Returns the premiumInfo container itself.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Searches only the subtree under the view passed in, the premiumInfo container, not the
         * whole screen.
         */
        @JvmStatic
        fun bind(rootView: View): ViewRecipePaywallPremiumInfoBinding = ViewRecipePaywallPremiumInfoBinding(
            rootView,
            rootView.findViewById(R.id.tvTitle),
            rootView.findViewById(R.id.tvDescription),
            rootView.findViewById(R.id.billingInfoView),
            rootView.findViewById(R.id.primaryButton)
        )
    }
}
