/*
 * Serializable analytics log with no inputs; its only field is the fixed next-click event name.
 */
package com.torvera.android.analyticscontract.puree.logs.premium.premiumonboarding

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class PremiumOnboardingNextClickLog : AnalyticsLog {
    private val event: String = "premium_onboarding.next.click"
}
