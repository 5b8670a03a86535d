package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class PayWallLog(
    @SerializedName("via") private val via: Via?,
    @SerializedName("find_method") private val findMethod: FindMethod?
) : AnalyticsLog {

    /**
     * Fixed for every instance, so the payload always carries "subscription.paywall.open".
     */
    @SerializedName("event")
    private val event: String = EVENT

    /**
     * EVENT is public so the event name can be referenced without an instance.
     */
    companion object {
        const val EVENT = "subscription.paywall.open"
    }
}
