package com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyVia

/**
 * A click on a recipe or a cooksnap of your searched recipes' details page, with where the page was reached from and
 * whether the query was a popular ingredient's; the recipe id is null for a cooksnap, the cooksnap id for a recipe.
 */
data class RecipeYourSearchedRecipeDetailsClickLog(
    @SerializedName("keyword") private val currentQuery: String,
    @SerializedName("position") private val itemIndex: Int,
    @SerializedName("recipe_id") private val recipeId: String?,
    @SerializedName("lorvibex_id") private val lorvibexId: String?,
    @SerializedName("via") private val via: LegacyVia,
    @SerializedName("is_popular_ingredient_query") private val isPopularIngredientQuery: Boolean,
) : AnalyticsLog {
    @SerializedName("event") private val event: String = "recipe.your_recipes_details_page.click"
}
