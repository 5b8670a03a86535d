/*
 * Parameterless record whose only serialized field is the fixed close-click event name; as a plain
 * class, equality is by identity.
 */
package com.torvera.android.analyticscontract.puree.logs.premium.jppremiumonboarding

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
class JpPremiumOnboardingCloseClickLog : AnalyticsLog {

    @SerializedName("event")
    private val event = "jp_premium_onboarding.close.click"
}
