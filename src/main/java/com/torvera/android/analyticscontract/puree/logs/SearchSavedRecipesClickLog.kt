/*
 * Analytics log for a click on a saved recipe in search, holding the position, keyword, recipe id
 * and a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchSavedRecipesClickLog(
    private val position: String,
    private val keyword: String,
    @SerialName("recipe_id")
    private val recipeId: Int
) : AnalyticsLog {

    private val event: String = EVENT

    companion object {
        /**
         * Public, so the event name can be read outside the class.
         */
        const val EVENT = "search.saved_recipes.click"
    }
}
