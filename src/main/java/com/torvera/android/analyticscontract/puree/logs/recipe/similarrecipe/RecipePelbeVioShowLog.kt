/*
 * Serializable analytics record for a recipe's similar-recipes section being shown.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.similarrecipe

import analytics.AnalyticsLog
import com.torvera.android.entity.ids.RecipeId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RecipePelbeVioShowLog(
    @SerialName("recipe_id") private val recipeId: Int,
    private val premium: Boolean,
    @Transient private val similarRecipeIdList: List<RecipeId> = emptyList(),
    private val metadata: String?,
) : AnalyticsLog {
    private val event: String = "recipe.similar_recipes.show"
}
