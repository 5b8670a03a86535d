/*
 * Records a visit to the premium referral page for ineligible users as a Gson log with one key.
 */
package com.torvera.android.analytics.puree.logs.premiumreferral

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class PremiumReferralIneligibleUsersPageVisitLog(
    @SerializedName("event") private val event: String = "premium_referral.ineligible_users_page.visit"
) : AnalyticsLog
