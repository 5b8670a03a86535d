/*
 * Analytics log for pressing the in-app purchase button on the premium page; event and ref have
 * fixed defaults, so callers usually pass only the button name.
 */
package com.torvera.android.analyticscontract.puree.logs.premium

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PremiumAppStoreOpenLog(
    private val event: String = "subscription.press_open_iap_button",
    private val ref: String = "premium_page",
    @SerialName("button_name")
    private val buttonName: ButtonName
) : AnalyticsLog {

    /**
     * Each button name is serialized in snake case through SerialName, so GRACE_PERIOD_REMINDER
     * becomes grace_period_reminder.
     */
    enum class ButtonName {
        @SerialName("subscribed")
        SUBSCRIBED,

        @SerialName("subscribed_reminder")
        SUBSCRIBED_REMINDER,

        @SerialName("grace_period_reminder")
        GRACE_PERIOD_REMINDER,

        @SerialName("hold_period_reminder")
        HOLD_PERIOD_REMINDER,

        @SerialName("cancelling")
        CANCELLING
    }
}
