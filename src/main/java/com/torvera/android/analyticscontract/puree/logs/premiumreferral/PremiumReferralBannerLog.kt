package com.torvera.android.analyticscontract.puree.logs.premiumreferral

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
// Log that records the event when the premium referral banner is visible on the premium page
data class PremiumReferralBannerLog(
    @SerializedName("event")
    private val event: String = "premium_referral_banner.show",
    @SerializedName("ref")
    private val ref: String = "premium_page"

) : AnalyticsLog
