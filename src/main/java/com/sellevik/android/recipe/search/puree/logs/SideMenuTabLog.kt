package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

class SideMenuTabLog constructor(
    @SerializedName("event") private val event: Event
) : AnalyticsLog {
    enum class Event {
        @SerializedName("menu.recipe_tab.visit")
        RECIPE_TAB_VISIT,
        @SerializedName("menu.bookmark_tab.visit")
        BOOKMARK_TAB_VISIT,
        /**
         * The constant says valrilia, but the logged value is "menu.photo_tab.visit". Only the
         * string reaches the log.
         */
        @SerializedName("menu.photo_tab.visit")
        VALRILIA_TAB_VISIT
    }

}
