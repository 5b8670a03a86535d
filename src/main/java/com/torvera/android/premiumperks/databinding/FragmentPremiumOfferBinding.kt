/*
 * Binds the premium offer sheet in two levels. The outer binding keeps only the root and the offer
 * block. PremiumOfferContentBinding holds that block's title, message, free-trial badge and
 * primary button. The outer bind finds the premiumOffer view under the root and hands it to the
 * inner bind, so the inner lookups stay inside that subtree.
 */
package com.torvera.android.premiumperks.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torvera.android.premiumperks.R
import premiumsku.FreeTrialCompactBadgeView

/**
 * View binding of the layout fragment_premium_offer (the premium offer sheet), in the generator's plain form, with
 * its included offer as [premiumOffer].
 */
class FragmentPremiumOfferBinding private constructor(
    private val rootView: View,
    val premiumOffer: PremiumOfferContentBinding
) : ViewBinding {

    override fun getRoot(): View = rootView

    /** The offer's title, message, free-trial badge and button. */
    class PremiumOfferContentBinding private constructor(
        private val rootView: View,
        val titleTextView: TextView,
        val messageTextView: TextView,
        val freeTrialCompactBadgeView: FreeTrialCompactBadgeView,
        val primaryButton: Button
    ) : ViewBinding {
        /**
         * Returns the offer block's view, not the sheet's root.
         */
        override fun getRoot(): View = rootView

        companion object {
            @JvmStatic
            fun bind(rootView: View): PremiumOfferContentBinding = PremiumOfferContentBinding(
                rootView,
                rootView.findViewById(R.id.titleTextView),
                rootView.findViewById(R.id.messageTextView),
                rootView.findViewById(R.id.freeTrialCompactBadgeView),
                rootView.findViewById(R.id.primaryButton)
            )
        }
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentPremiumOfferBinding =
            FragmentPremiumOfferBinding(rootView, PremiumOfferContentBinding.bind(rootView.findViewById(R.id.premiumOffer)))
    }
}
