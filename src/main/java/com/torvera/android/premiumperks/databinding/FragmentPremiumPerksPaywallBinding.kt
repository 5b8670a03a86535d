/*
 * Holds the inflated paywall root together with its toolbar and recycler view. Both are found once
 * in bind, so callers use typed fields instead of repeated lookups.
 */
package com.torvera.android.premiumperks.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torvera.android.premiumperks.R

/**
 * View binding of the perks paywall (fragment_premium_perks_paywall), in the generator's plain form.
 */
class FragmentPremiumPerksPaywallBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val recyclerView: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Searches only under rootView, so the root must be the paywall layout or contain it.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPremiumPerksPaywallBinding = FragmentPremiumPerksPaywallBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.recyclerView)
        )
    }
}
