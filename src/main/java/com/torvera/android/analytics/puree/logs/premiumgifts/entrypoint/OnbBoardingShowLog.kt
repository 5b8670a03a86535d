package com.torvera.android.analytics.puree.logs.premiumgifts.entrypoint

import com.torvera.android.analytics.puree.logs.PureeAnalyticsLog
import com.google.gson.annotations.SerializedName

/**
 * Only ref varies and it defaults to null, so a no-argument constructor call works.
 */
data class OnbBoardingShowLog(
    @SerializedName("ref")
    private val ref: EventRef? = null,
): PureeAnalyticsLog {
    @SerializedName("event")
    private val event: String = "premium_gifts.onboarding.show"

    enum class EventRef {
        @SerializedName("you_tab")
        YOU_TAB
    }
}
