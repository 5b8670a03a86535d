/*
 * Analytics log for a premium referral page visit. It holds three optional context fields that
 * default to null, plus a fixed event name kept outside the constructor.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumreferral

import com.torvera.android.entity.AnalyticsMetadata
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
data class PremiumReferralPageVisitLog(
    @SerializedName("find_method")
    private val findMethod: FindMethod? = null,
    @SerializedName("via")
    private val via: Via? = null,
    @SerializedName("metadata")
    private val metadata: AnalyticsMetadata? = null
) : AnalyticsLog {
    @SerializedName("event")
    private val event: String = "premium_referral.page.visit"
}
