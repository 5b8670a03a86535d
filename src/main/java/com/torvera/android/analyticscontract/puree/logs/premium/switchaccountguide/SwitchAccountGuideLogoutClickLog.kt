package com.torvera.android.analyticscontract.puree.logs.premium.switchaccountguide

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyFindMethod

/**
 * The switch-account guide's log-out button was clicked, from where the guide was opened.
 */
class SwitchAccountGuideLogoutClickLog(
    @SerializedName("find_method")
    private val findMethod: LegacyFindMethod
) : AnalyticsLog {

    @SerializedName("event")
    private val event: String = "switch_account_guide.logout.click"
}
