/*
 * Analytics event for showing the search-filters tooltip, carrying the keyword and
 * SearchHistoryEventRef with the fixed name "recipe.filter_onboarding.show".
 */
package com.torvera.android.analyticscontract.puree.logs.search

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class SearchFiltersTooltipShowLog(
  @SerializedName("keyword")
  private val keyword: String,
  @SerializedName("ref")
  private val ref: SearchHistoryEventRef
) : AnalyticsLog {
  @SerializedName("event")
  private val event: String = "recipe.filter_onboarding.show"
}
