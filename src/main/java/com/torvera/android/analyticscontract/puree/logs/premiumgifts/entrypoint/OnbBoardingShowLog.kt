/*
 * Logs the premium gifts onboarding being shown, with an optional ref as its only field callers
 * can set.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts.entrypoint

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class OnbBoardingShowLog(
    @SerializedName("ref")
    private val ref: EventRef? = null,
): AnalyticsLog {
    /**
     * It is fixed here, outside the constructor.
     */
    @SerializedName("event")
    private val event: String = "premium_gifts.onboarding.show"

    enum class EventRef {
        @SerializedName("you_tab")
        YOU_TAB
    }
}
