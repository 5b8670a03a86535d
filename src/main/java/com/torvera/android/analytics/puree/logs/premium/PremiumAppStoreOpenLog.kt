/*
 * Describes an analytics event for pressing the in-app purchase button on the premium page; event
 * and ref keep their defaults unless overridden.
 */
package com.torvera.android.analytics.puree.logs.premium

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class PremiumAppStoreOpenLog(
    @SerializedName("event") val event: String = "subscription.press_open_iap_button",
    @SerializedName("ref") val ref: String = "premium_page",
    @SerializedName("button_name") val buttonName: ButtonName
) : AnalyticsLog {

    /**
     * Gson writes each constant as its annotated snake_case name, so SUBSCRIBED_REMINDER is sent
     * as "subscribed_reminder".
     */
    enum class ButtonName {
        @SerializedName("subscribed")
        SUBSCRIBED,

        @SerializedName("subscribed_reminder")
        SUBSCRIBED_REMINDER,

        @SerializedName("grace_period_reminder")
        GRACE_PERIOD_REMINDER,

        @SerializedName("hold_period_reminder")
        HOLD_PERIOD_REMINDER,

        @SerializedName("cancelling")
        CANCELLING
    }
}
