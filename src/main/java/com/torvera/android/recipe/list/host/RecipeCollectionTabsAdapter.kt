package com.torvera.android.recipe.list.host

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvera.android.entity.RecipeCollectionParams
import com.torvera.android.entity.RecipeCollectionTab
import com.torvera.android.recipe.R
import com.torvera.android.recipe.collection.RecipeCollectionListFragment

/** The host's pages: one recipe list for each tab, the params' type set to that tab. */
class RecipeCollectionTabsAdapter(
    private val params: RecipeCollectionParams,
    private val tabs: List<RecipeCollectionTab>,
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val type = params.type as RecipeCollectionParams.Type.TabHost
        return RecipeCollectionListFragment.newInstance(params.copy(type = type.withCurrentTab(tabs[position])))
    }

    fun tabTitle(position: Int): Int = when (tabs[position]) {
        RecipeCollectionTab.ALL -> R.string.recipe_collection_tab_all
        RecipeCollectionTab.MINE -> R.string.recipe_collection_tab_mine
        RecipeCollectionTab.OTHERS -> R.string.recipe_collection_tab_others
    }

    /** The page of [tab], or null where the host has no such tab. */
    fun tabPosition(tab: RecipeCollectionTab): Int? = tabs.indexOf(tab).takeIf { it >= 0 }
}
