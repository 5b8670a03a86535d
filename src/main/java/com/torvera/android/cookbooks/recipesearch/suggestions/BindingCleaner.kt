/*
 * Detaches the suggestion list's adapter from a binding; the fragment passes it as the cleanup
 * function of its viewBinding delegate.
 */
package com.torvera.android.cookbooks.recipesearch.suggestions

import com.torvera.android.cookbooks.databinding.FragmentCookbookRecipeSearchSuggestionsBinding

internal object BindingCleaner : (FragmentCookbookRecipeSearchSuggestionsBinding) -> Unit {

    override fun invoke(viewBinding: FragmentCookbookRecipeSearchSuggestionsBinding) {
        viewBinding.suggestionWordListView.adapter = null
    }
}
