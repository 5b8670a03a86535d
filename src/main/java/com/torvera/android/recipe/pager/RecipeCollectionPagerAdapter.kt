package com.torvera.android.recipe.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvera.android.recipe.view.simple.SimpleRecipeViewFragment

/** One page a recipe of the collection, in its order: the simple recipe view of the page's recipe id. */
class RecipeCollectionPagerAdapter(fragment: Fragment, private val pages: List<String>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = SimpleRecipeViewFragment.newInstance(pages[position])
}
