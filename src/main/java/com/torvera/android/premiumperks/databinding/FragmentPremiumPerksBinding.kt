/*
 * Wraps the inflated perks hub layout and exposes its toolbar, tab row and pager as typed fields.
 * Callers look each view up once through bind and then reach it directly.
 */
package com.torvera.android.premiumperks.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torvera.android.premiumperks.R

/** View binding of the layout fragment_premium_perks (the perks hub), in the generator's plain form. */
class FragmentPremiumPerksBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val tabs: TabLayout,
    val pager: ViewPager2
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Looks up each child by id under the given root only, so the root must already be
         * inflated from the matching layout or contain it.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPremiumPerksBinding = FragmentPremiumPerksBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.tabs),
            rootView.findViewById(R.id.pager)
        )
    }
}
