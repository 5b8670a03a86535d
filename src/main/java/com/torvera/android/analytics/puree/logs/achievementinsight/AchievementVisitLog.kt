package com.torvera.android.analytics.puree.logs.achievementinsight

import com.torvera.android.entity.Via
import com.torvera.android.entity.insights.AchievementInsightRef

import m70.b_2

import n6.i_2

class AchievementVisitLog(
    @b_2("ref")
    private val ref: AchievementInsightRef,

    @b_2("via")
    private val via: Via? = null
) : i_2 {
    /**
     * Fixed, so every instance reports achievement_page.visit; only via may be left out.
     */
    @b_2("event")
    private val event = "achievement_page.visit"
}
