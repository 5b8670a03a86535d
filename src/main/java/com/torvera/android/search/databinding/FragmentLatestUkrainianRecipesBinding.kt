/*
 * Holds typed views of one inflated layout. bind casts the root to LinearLayout and finds the
 * toolbar and recycler view by id anywhere beneath it. It passes the search bar include to
 * LatestUkrainianRecipesSearchBarBinding.bind, which finds that bar's own two children.
 */
package com.torvera.android.search.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_latest_ukrainian_recipes, in the generator's plain form (the included search
 * bar as its own binding).
 */
class FragmentLatestUkrainianRecipesBinding private constructor(
    private val rootView: LinearLayout,
    val searchToolbar: Toolbar,
    val viewRecipeSearch: LatestUkrainianRecipesSearchBarBinding,
    val recyclerView: RecyclerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentLatestUkrainianRecipesBinding = FragmentLatestUkrainianRecipesBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.searchToolbar),
            LatestUkrainianRecipesSearchBarBinding.bind(rootView.findViewById(R.id.viewRecipeSearch)),
            rootView.findViewById(R.id.recyclerView)
        )
    }
}
