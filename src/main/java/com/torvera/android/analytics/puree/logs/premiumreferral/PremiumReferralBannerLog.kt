/*
 * Describes the premium referral banner being shown as a Gson log, with both keys set by default
 * values.
 */
package com.torvera.android.analytics.puree.logs.premiumreferral

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class PremiumReferralBannerLog(
    @SerializedName("event") private val event: String = "premium_referral_banner.show",
    @SerializedName("ref") private val ref: String = "premium_page"
) : AnalyticsLog
