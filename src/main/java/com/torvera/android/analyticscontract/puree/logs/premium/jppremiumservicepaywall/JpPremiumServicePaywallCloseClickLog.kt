/*
 * Analytics record for a close click on the JP premium service paywall. It carries the FindMethod
 * and Via values, which Gson writes under find_method and via.
 */
package com.torvera.android.analyticscontract.puree.logs.premium.jppremiumservicepaywall

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via

class JpPremiumServicePaywallCloseClickLog(
    @SerializedName("find_method")
    private val findMethod: FindMethod,
    @SerializedName("via")
    private val via: Via,
) : AnalyticsLog {

    /**
     * A plain class rather than a data class, so two instances with equal fields are still
     * unequal.
     */
    @SerializedName("event")
    private val event = "jp_premium_service_paywall.close.click"
}
