/*
 * Serves fragments from an in-memory list to a FragmentPagerAdapter that resumes only the visible
 * page.
 */
package com.sellevik.android.recipe.search.views.components

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The intro's pages, one fragment each, in the order they were added.
 */
class IntroPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = mutableListOf<Fragment>()

    fun addFragment(fragment: Fragment) {
        // No change is signalled here, so pages should be added before the pager reads the count.
        fragments += fragment
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
