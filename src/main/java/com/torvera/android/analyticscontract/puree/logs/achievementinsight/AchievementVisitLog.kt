/*
 * Records a visit to an achievement page, pairing the insight ref with an optional via under Gson
 * keys and a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.achievementinsight

import com.torvera.android.entity.Via
import com.torvera.android.entity.insights.AchievementInsightRef

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class AchievementVisitLog(
    @SerializedName("ref")
    private val ref: AchievementInsightRef,

    @SerializedName("via")
    private val via: Via? = null
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "achievement_page.visit"
}
