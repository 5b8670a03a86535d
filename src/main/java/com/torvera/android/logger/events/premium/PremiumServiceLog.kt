package com.torvera.android.logger.events.premium

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

/** A step of the premium service's promotion dialog. */
class PremiumServiceLog(@SerializedName("event") private val event: Event) : AnalyticsLog {
    enum class Event {
        @SerializedName("premium_service.tap_popularity_tab")
        TAP_POPULARITY_TAB,
    }
}
