/*
 * Bundles suggestion entries and ingredient previews together with a search bar input string.
 */
package com.torvera.android.entity

import com.torvera.android.entity.ingredient.IngredientPreview

data class SuggestionsResult(
    val suggestions: List<SearchSuggestion>,
    val ingredients: List<IngredientPreview>,
    val searchBarInput: String
)
