package com.torvera.android.analyticscontract.puree.logs.premium

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia

/**
 * The premium home opened: how it was reached (via) and from where (findMethod, null when unknown).
 */
data class PremiumTabNavigationLog(
    @SerializedName("via") val via: LegacyVia,
    @SerializedName("find_method") val findMethod: LegacyFindMethod?,
) : AnalyticsLog {
    @SerializedName("event")
    val event: String = "premium.tab_navigation"

    @SerializedName("ref")
    val ref: String = "premium_page"
}
