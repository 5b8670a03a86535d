/*
 * Records a paywall opening for analytics, with the event name written from a fixed constant so
 * callers supply only via, find method and optional status.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class PayWallLog(
    @SerializedName("via") private val via: LegacyVia?,
    @SerializedName("find_method") private val findMethod: LegacyFindMethod?,
    @SerializedName("status") private val status: String? = null
) : AnalyticsLog {

    @SerializedName("event")
    private val event: String = EVENT

    companion object {
        const val EVENT = "subscription.paywall.open"
    }
}
