/*
 * Holds the referral dialog's title and description texts and its primary and secondary buttons.
 * Each is found once by id under the root that bind receives, and its type comes from its
 * constructor parameter.
 */
package com.torvera.android.premium.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout dialog_premium_referral, in the generator's plain form.
 */
class DialogPremiumReferralBinding private constructor(
    private val rootView: View,
    val titleText: TextView,
    val descriptionText: TextView,
    val primaryButton: Button,
    val secondaryButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Arguments follow constructor order. The two buttons share a type, and so do the two
         * texts, so swapping ids within a pair would still compile but bind the wrong views.
         */
        @JvmStatic
        fun bind(rootView: View): DialogPremiumReferralBinding = DialogPremiumReferralBinding(
            rootView,
            rootView.findViewById(R.id.titleText),
            rootView.findViewById(R.id.descriptionText),
            rootView.findViewById(R.id.primaryButton),
            rootView.findViewById(R.id.secondaryButton)
        )
    }
}
