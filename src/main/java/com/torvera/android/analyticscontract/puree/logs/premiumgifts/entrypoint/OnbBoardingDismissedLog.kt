/*
 * Logs that the premium gifts onboarding was dismissed, though the event string itself calls it a
 * delete.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts.entrypoint

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class OnbBoardingDismissedLog(
    @SerializedName("ref")
    private val ref: EventRef? = null,
): AnalyticsLog {
    @SerializedName("event")
    private val event: String = "premium_gifts.onboarding.delete"

    /**
     * Gson writes its one constant as you_tab.
     */
    enum class EventRef {
        @SerializedName("you_tab")
        YOU_TAB
    }
}
