package com.torvera.android.analyticscontract.puree.logs.premium.premiumservicepaywall

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia

/**
 * The premium service paywall's event, as the JP paywall's log of the same name; target tags the
 * paywall's variant (null for the plain one).
 */
class PremiumServicePaywallPurchasedOnOtherPlatformsClickLog(
    @SerializedName("find_method")
    private val findMethod: LegacyFindMethod,
    @SerializedName("via")
    private val via: LegacyVia,
    @SerializedName("target")
    private val target: String?,
) : AnalyticsLog {

    @SerializedName("event")
    private val event = "premium_service_paywall.purchased_on_other_platforms.click"
}
