/*
 * Analytics log record for a showing of the search premium recipe carousel, with position,
 * keyword, order and a metadata string.
 */
package com.torvera.android.analyticscontract.puree.logs.search.premium

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchBelteVioCarouselShowLog(
    private val position: Int,
    private val keyword: String,
    private val order: Order,
    private val metadata: String,
) : AnalyticsLog {
    // Serialized, but left out of equals/hashCode/toString
    private val event: String = "search.premium_recipe_carousel.show"

    /**
     * Single constant, so every record reports popularity ordering, encoded by its serial name.
     */
    enum class Order {
        @SerialName("popularity")
        POPULARITY,
    }
}
