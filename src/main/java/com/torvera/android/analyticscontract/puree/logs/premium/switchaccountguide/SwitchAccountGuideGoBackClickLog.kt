/*
 * Serializable analytics log for a click on the switch-account guide's go-back control, carrying
 * only a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.premium.switchaccountguide

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class SwitchAccountGuideGoBackClickLog : AnalyticsLog {
    @Suppress("unused")
    private val event: String = "switch_account_guide.go_back.click"
}
