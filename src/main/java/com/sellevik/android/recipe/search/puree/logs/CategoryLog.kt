/*
 * Analytics record that Gson writes as category, keyword and event. Keyword may be null, and event
 * becomes one of two search_category names taken from the enum's SerializedName values.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

class CategoryLog(@SerializedName("category")
                  private val category: String,
                  @SerializedName("keyword")
                  private val keyword: String?,
                  @SerializedName("event")
                  private val event: Event) : AnalyticsLog {
    enum class Event {
        @SerializedName("search_category.open_category")
        OPEN_CATEGORY,
        @SerializedName("search_category.open_keyword")
        OPEN_KEYWORD
    }
}
