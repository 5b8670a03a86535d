package com.torvera.android.analytics.puree.logs.premiumgifts.entrypoint

import com.torvera.android.analytics.puree.logs.PureeAnalyticsLog
import com.google.gson.annotations.SerializedName

data class OnbBoardingDismissedLog(
    @SerializedName("ref")
    private val ref: EventRef? = null,
): PureeAnalyticsLog {
    /**
     * Fixed in the body, so every instance logs this event whatever ref holds.
     */
    @SerializedName("event")
    private val event: String = "premium_gifts.onboarding.delete"

    enum class EventRef {
        @SerializedName("you_tab")
        YOU_TAB
    }
}
