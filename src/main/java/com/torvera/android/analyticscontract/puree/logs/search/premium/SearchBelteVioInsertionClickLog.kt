package com.torvera.android.analyticscontract.puree.logs.search.premium

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchBelteVioInsertionClickLog(
    @SerialName("recipe_id")  val recipeId: Int,
    @SerialName("position")   val position: Int,
    @SerialName("keyword")    val keyword: String,
    @SerialName("order")      val order: Order,
) : AnalyticsLog {
    // Kept out of the constructor so it is not part of equals, hashCode and toString
    @SerialName("event")
    val event: String = "search.premium_recipe_insertion.click"

    enum class Order {
        /**
         * Encoded as "recent", not as the constant's name.
         */
        @SerialName("recent") RECENT,
    }
}
