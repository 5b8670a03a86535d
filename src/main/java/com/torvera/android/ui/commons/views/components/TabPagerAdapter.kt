package com.torvera.android.ui.commons.views.components

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The pages of a tabbed pager, each a fragment with its tab's title (none for a single untitled page). */
class TabPagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val pages = mutableListOf<Pair<Fragment, Int?>>()

    fun addPage(fragment: Fragment, @StringRes title: Int? = null) {
        pages += fragment to title
        notifyDataSetChanged()
    }

    override fun getCount() = pages.size

    override fun getItem(position: Int) = pages[position].first

    /** Each fragment its own id, so a new adapter's pages are not taken for the old ones the manager still holds. */
    override fun getItemId(position: Int) = pages[position].first.hashCode().toLong()

    override fun getPageTitle(position: Int): CharSequence? = pages[position].second?.let(context::getString)
}
