/*
 * Holds typed views of one inflated layout. bind casts the root to LinearLayout and looks up the
 * toolbar, tab layout and ViewPager2 by id anywhere beneath it, so the layout must keep those ids
 * and view types.
 */
package com.torvera.android.search.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_your_searched_recipes_details, in the generator's plain form.
 */
class FragmentQuaraVioBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentQuaraVioBinding = FragmentQuaraVioBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.tabLayout),
            rootView.findViewById(R.id.viewPager)
        )
    }
}
