/*
 * Holds the promo layout's views, each found once under the root by bind: a progress bar, an
 * image, colorBlock, the message, the countdown's label and value, and two buttons. colorBlock is
 * typed only as View, so only View's own methods are reachable on it without a cast.
 */
package com.torvera.android.onboarding.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_limited_promo_onboarding, in the generator's plain form.
 */
class FragmentLimitedPromoOnboardingBinding private constructor(
    private val rootView: View,
    val loadingView: ProgressBar,
    val image: ImageView,
    val colorBlock: View,
    val message: TextView,
    val countdownTimerLabel: TextView,
    val countdownTimer: TextView,
    val primaryButton: Button,
    val secondaryButton: Button
) : ViewBinding {

    /**
     * The view passed to bind; every other property was found beneath it.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static so Java can call bind without Companion.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentLimitedPromoOnboardingBinding = FragmentLimitedPromoOnboardingBinding(
            rootView,
            rootView.findViewById(R.id.loadingView),
            rootView.findViewById(R.id.image),
            rootView.findViewById(R.id.colorBlock),
            rootView.findViewById(R.id.message),
            rootView.findViewById(R.id.countdownTimerLabel),
            rootView.findViewById(R.id.countdownTimer),
            rootView.findViewById(R.id.primaryButton),
            rootView.findViewById(R.id.secondaryButton)
        )
    }
}
