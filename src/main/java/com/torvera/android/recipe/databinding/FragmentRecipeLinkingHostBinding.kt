/*
 * A binding gives the recipe linking host its toolbar, tab layout and ViewPager2, all looked up by
 * id under the root.
 */
package com.torvera.android.recipe.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the recipe linking host's layout (fragment_recipe_linking_host), in the generator's plain form. */
class FragmentRecipeLinkingHostBinding private constructor(
    private val rootView: View,
    val recipeLinkingHostToolbar: Toolbar,
    val recipeLinkingHostTabLayout: TabLayout,
    val pager: ViewPager2,
) : ViewBinding {

    /**
     * Returns the view that bind received.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root is not cast, so any View works as long as these three ids sit beneath it with
         * the declared types.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentRecipeLinkingHostBinding = FragmentRecipeLinkingHostBinding(
            rootView,
            rootView.findViewById(R.id.recipeLinkingHostToolbar),
            rootView.findViewById(R.id.recipeLinkingHostTabLayout),
            rootView.findViewById(R.id.pager),
        )
    }
}
