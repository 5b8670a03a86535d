/*
 * Holds typed views of a search bar: a text input and a clear icon, both found by id inside the
 * bar's LinearLayout root. FragmentLatestUkrainianRecipesBinding binds one from its
 * viewRecipeSearch include.
 */
package com.torvera.android.search.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout latest_ukrainian_recipes_search_bar, in the generator's plain form.
 */
class LatestUkrainianRecipesSearchBarBinding private constructor(
    private val rootView: LinearLayout,
    val searchInput: EditText,
    val clearIconView: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): LatestUkrainianRecipesSearchBarBinding = LatestUkrainianRecipesSearchBarBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.searchInput),
            rootView.findViewById(R.id.clearIconView)
        )
    }
}
