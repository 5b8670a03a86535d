/*
 * Analytics log record for a recipe click in the search premium recipe carousel, with recipe id,
 * two positions, keyword and order.
 */
package com.torvera.android.analyticscontract.puree.logs.search.premium

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchBelteVioCarouselRecipeClickLog(
    @SerialName("recipe_id")
    private val recipeId: Int,
    private val position: Int,
    @SerialName("recipe_position")
    private val recipePosition: Int,
    private val keyword: String,
    private val order: Order,
) : AnalyticsLog {
    // Serialized, but left out of equals/hashCode/toString
    private val event: String = "search.premium_recipe_carousel.recipe.click"

    enum class Order {
        /**
         * Encoded as its serial name instead of the constant name; as the only constant, every
         * record reports it.
         */
        @SerialName("popularity")
        POPULARITY,
    }
}
