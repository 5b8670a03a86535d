/*
 * Analytics log for the premium page's recipe teaser; recipeIds is transient, so only event, ref
 * and metadata are serialized.
 */
package com.torvera.android.analyticscontract.puree.logs.premium

import analytics.AnalyticsLog
import com.torvera.android.entity.ids.RecipeId
import extensions.joinToMetadata
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * @param recipeIds recipe_id of the recipe list
 */
@Serializable
data class ProvenRecipesLog(
    @Transient private val recipeIds: List<RecipeId> = emptyList()
) : AnalyticsLog {
    private val event: String = "recipe.premium_teaser_show"
    private val ref: String = "premium_page"
    /**
     * Built once at construction: each id is wrapped in double quotes (value 42 gives "42") before
     * joinToMetadata combines them.
     */
    private val metadata: String = recipeIds.joinToMetadata { """"${it.value}"""" }
}
