package com.torvera.android.search.recipeSearch.items

import com.torvera.android.entity.Image
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.premium.billing.TorveraSku

/** A row of a recipe search's results. */
sealed class SearchItem {
    data class RecipeItem(val recipe: Recipe, val bookmarked: Boolean) : SearchItem()

    /** The popular recipes' images a user without the premium service sees, with the plan that shows them. */
    data class PremiumPreview(val images: List<Image>, val sku: TorveraSku?) : SearchItem()

    /** Where the search guides of the query show. */
    object Guides : SearchItem()
}
