/*
 * Creates the suggestions screen's binding from an already inflated view, and serves as the
 * factory for the fragment's viewBinding delegate.
 */
package com.torvera.android.cookbooks.recipesearch.suggestions

import android.view.View
import com.torvera.android.cookbooks.databinding.FragmentCookbookRecipeSearchSuggestionsBinding

internal object ViewBindingFactory : (View) -> FragmentCookbookRecipeSearchSuggestionsBinding {

    override fun invoke(view: View): FragmentCookbookRecipeSearchSuggestionsBinding {
        return FragmentCookbookRecipeSearchSuggestionsBinding.bind(view)
    }
}
