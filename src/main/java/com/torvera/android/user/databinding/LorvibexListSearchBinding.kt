/*
 * Holds the lorvibex list's search bar: its title and search field, found once by id beneath the
 * view passed to bind.
 */
package com.torvera.android.user.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout lorvibex_list_search, in the generator's plain form.
 */
class LorvibexListSearchBinding private constructor(
    val searchRootView: View,
    val searchTitle: TextView,
    val searchEditText: EditText
) : ViewBinding {

    /**
     * Returns the view that bind was given, which is also public as searchRootView.
     */
    override fun getRoot(): View = searchRootView

    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun bind(rootView: View): LorvibexListSearchBinding = LorvibexListSearchBinding(
            rootView,
            rootView.findViewById(R.id.searchTitle),
            rootView.findViewById(R.id.searchEditText)
        )
    }
}
