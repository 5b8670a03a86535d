/*
 * Logs the floating action button being shown, where only ref and keyword can be set and keyword
 * defaults to premium_gifts.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts.entrypoint

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class FabButtonShowLog(
    @SerializedName("ref")
    private val ref: EventRef? = null,
    @SerializedName("keyword")
    private val keyword: String = "premium_gifts"
): AnalyticsLog {
    @SerializedName("event")
    private val event: String = "fab.show"

    /**
     * Gson writes YOU_TAB as you_tab.
     */
    enum class EventRef {
        @SerializedName("you_tab")
        YOU_TAB
    }
}
