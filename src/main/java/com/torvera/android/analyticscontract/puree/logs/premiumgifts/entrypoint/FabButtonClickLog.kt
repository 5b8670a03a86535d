/*
 * Logs a click on the floating action button, where keyword defaults to premium_gifts and ref is
 * optional.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts.entrypoint

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class FabButtonClickLog(
    @SerializedName("ref")
    private val ref: EventRef? = null,
    @SerializedName("keyword")
    private val keyword: String = "premium_gifts"
): AnalyticsLog {
    @SerializedName("event")
    private val event: String = "fab.click"

    /**
     * Gson writes YOU_TAB as you_tab because of its annotation.
     */
    enum class EventRef {
        @SerializedName("you_tab")
        YOU_TAB
    }
}
