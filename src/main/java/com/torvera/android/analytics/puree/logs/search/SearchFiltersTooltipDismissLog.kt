package com.torvera.android.analytics.puree.logs.search

import com.torvera.android.analytics.AnalyticsLogEvent
import com.google.gson.annotations.SerializedName

data class SearchFiltersTooltipDismissLog(
  @SerializedName("keyword")
  private val keyword: String,
  @SerializedName("ref")
  private val ref: SearchHistoryEventRef
) : AnalyticsLogEvent {
  /**
   * Only this constant separates the dismissal from the show log, which has identical fields.
   */
  @SerializedName("event")
  private val event: String = "recipe.filter_onboarding.delete"
}
