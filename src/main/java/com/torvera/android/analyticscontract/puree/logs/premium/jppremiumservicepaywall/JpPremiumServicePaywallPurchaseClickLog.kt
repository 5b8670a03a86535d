/*
 * Analytics record for a purchase click on the JP premium service paywall. It takes the same
 * FindMethod and Via pair as the close and shown logs.
 */
package com.torvera.android.analyticscontract.puree.logs.premium.jppremiumservicepaywall

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via

class JpPremiumServicePaywallPurchaseClickLog(
    @SerializedName("find_method")
    private val findMethod: FindMethod,
    @SerializedName("via")
    private val via: Via,
) : AnalyticsLog {

    /**
     * Fixed in the body, so only the event name distinguishes this record from its two sibling
     * paywall logs.
     */
    @SerializedName("event")
    private val event = "jp_premium_service_paywall.purchase.click"
}
