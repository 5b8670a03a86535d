/*
 * Binds the screen that searches recipes inside a cookbook: a toolbar, the search field with its
 * clear icon, the suggestions list and a loading bar. All are found once by id under the root
 * LinearLayout when bind runs.
 */
package com.torvera.android.cookbooks.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.torvera.android.cookbooks.R

/** View binding of res/layout/fragment_cookbook_recipe_search_suggestions.xml (a cookbook's recipe search), in the generator's plain form. */
class FragmentCookbookRecipeSearchSuggestionsBinding private constructor(
    private val rootView: LinearLayout,
    val searchTabToolbar: MaterialToolbar,
    val searchEditText: EditText,
    val clearIconView: ImageView,
    val suggestionWordListView: RecyclerView,
    val loadingStateView: ProgressBar,
) : ViewBinding {

    /**
     * getRoot is typed as the LinearLayout root, not as View.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * JvmStatic exposes bind to Java as a static call. The view passed must be a LinearLayout,
         * or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): FragmentCookbookRecipeSearchSuggestionsBinding = FragmentCookbookRecipeSearchSuggestionsBinding(
            view as LinearLayout,
            view.findViewById(R.id.searchTabToolbar),
            view.findViewById(R.id.searchEditText),
            view.findViewById(R.id.clearIconView),
            view.findViewById(R.id.suggestionWordListView),
            view.findViewById(R.id.loadingStateView),
        )
    }
}
