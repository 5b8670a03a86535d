/*
 * Looks up the toolbar, tab layout and view pager of the fragment_activity_host layout once and
 * holds them, so callers reach those views without repeated findViewById calls.
 */
package com.torvera.android.activityhost.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_activity_host, in the generator's plain form.
 */
class FragmentActivityHostBinding private constructor(
    private val rootView: View,
    val activityHostToolbar: Toolbar,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Expects a root inflated from that layout, holding all three ids.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentActivityHostBinding = FragmentActivityHostBinding(
            rootView,
            rootView.findViewById(R.id.activityHostToolbar),
            rootView.findViewById(R.id.tabLayout),
            rootView.findViewById(R.id.viewPager)
        )
    }
}
