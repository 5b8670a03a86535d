/*
 * Records the paywall closing as a Gson analytics record holding via and find_method, both
 * possibly null, beside a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia

/**
 * The paywall was closed; the counterpart of [PayWallLog]'s open event.
 */
class PayWallClosedLog(
    @SerializedName("via") private val via: LegacyVia?,
    @SerializedName("find_method") private val findMethod: LegacyFindMethod?
) : AnalyticsLog {

    @SerializedName("event")
    private val event: String = "subscription.paywall.close"
}
