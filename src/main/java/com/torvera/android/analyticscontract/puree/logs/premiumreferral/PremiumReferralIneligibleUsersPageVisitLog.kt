/*
 * Analytics log whose only field is a fixed event name, written under the key "event" by Gson.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumreferral

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
data class PremiumReferralIneligibleUsersPageVisitLog(
    @SerializedName("event")
    private val event: String = "premium_referral.ineligible_users_page.visit"
) : AnalyticsLog
