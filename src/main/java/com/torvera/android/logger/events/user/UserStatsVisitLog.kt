package com.torvera.android.logger.events.user

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

/** A visit of the signed-in user's stats over all their recipes. */
class UserStatsVisitLog : AnalyticsLog {

    @SerializedName("event")
    private val event: String = "user_stats.visit"
}
