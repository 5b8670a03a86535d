/*
 * Holds typed views of a search field: a text input and a clear icon, both found by id inside the
 * field's LinearLayout root. FragmentSearchTipsBinding binds one from its viewRecipeSearch
 * include.
 */
package com.torvera.android.search.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout search_tips_field, in the generator's plain form.
 */
class SearchTipsFieldBinding private constructor(
    private val rootView: LinearLayout,
    val searchEditText: EditText,
    val clearIconView: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): SearchTipsFieldBinding = SearchTipsFieldBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.searchEditText),
            rootView.findViewById(R.id.clearIconView)
        )
    }
}
