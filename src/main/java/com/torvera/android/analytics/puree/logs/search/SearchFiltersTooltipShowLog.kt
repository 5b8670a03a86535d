package com.torvera.android.analytics.puree.logs.search

import com.torvera.android.analytics.AnalyticsLogEvent
import com.google.gson.annotations.SerializedName

data class SearchFiltersTooltipShowLog(
  @SerializedName("keyword")
  private val keyword: String,
  @SerializedName("ref")
  private val ref: SearchHistoryEventRef
) : AnalyticsLogEvent {
  /**
   * Same fields as the dismiss log; only this event value tells them apart.
   */
  @SerializedName("event")
  private val event: String = "recipe.filter_onboarding.show"
}
