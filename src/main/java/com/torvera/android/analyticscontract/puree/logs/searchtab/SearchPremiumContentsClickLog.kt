/*
 * This is a plain class, not a data class, so instances compare by identity. Gson writes target,
 * position, premium and the fixed event name as JSON.
 */
package com.torvera.android.analyticscontract.puree.logs.searchtab

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
class SearchPremiumContentsClickLog(
    @field:SerializedName("target")
    private val target: String,
    @field:SerializedName("position")
    private val position: Int,
    @field:SerializedName("premium")
    private val premium: Boolean
) : AnalyticsLog {

    @field:SerializedName("event")
    private val event = "search.premium_contents.click"
}
