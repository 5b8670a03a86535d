/*
 * Binds the perk details content block, finding its partner logo and name, title, label,
 * instructions and terms under one root. Callers then set them through typed fields.
 */
package com.torvera.android.premiumperks.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torvera.android.premiumperks.R
import com.torvera.android.ui.views.perks.PerkLabelView

/**
 * View binding of a perk's partner, title, label and texts (perk_details_content), in the generator's plain form.
 */
class PerkDetailsContentBinding private constructor(
    private val rootView: View,
    val partnerLogo: ImageView,
    val partnerName: TextView,
    val title: TextView,
    val perkLabel: PerkLabelView,
    val instructions: TextView,
    val termsAndConditions: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each lookup is positional against the constructor, so these lines must stay in the
         * constructor's parameter order. The root must be the perk_details_content view or an
         * ancestor of it.
         */
        @JvmStatic
        fun bind(rootView: View): PerkDetailsContentBinding = PerkDetailsContentBinding(
            rootView,
            rootView.findViewById(R.id.partnerLogo),
            rootView.findViewById(R.id.partnerName),
            rootView.findViewById(R.id.title),
            rootView.findViewById(R.id.perkLabel),
            rootView.findViewById(R.id.instructions),
            rootView.findViewById(R.id.termsAndConditions)
        )
    }
}
