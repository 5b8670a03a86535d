/*
 * Analytics event for dismissing the search-filters tooltip, carrying the search keyword and its
 * SearchHistoryEventRef alongside the fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.search

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class SearchFiltersTooltipDismissLog(
  @SerializedName("keyword")
  private val keyword: String,
  @SerializedName("ref")
  private val ref: SearchHistoryEventRef
) : AnalyticsLog {
  @SerializedName("event")
  private val event: String = "recipe.filter_onboarding.delete"
}
