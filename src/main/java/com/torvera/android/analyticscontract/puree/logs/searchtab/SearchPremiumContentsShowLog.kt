/*
 * Gson serializes the enabled-features string, the premium flag and the constant event name into
 * one JSON object.
 */
package com.torvera.android.analyticscontract.puree.logs.searchtab

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
class SearchPremiumContentsShowLog(
    @field:SerializedName("enabled_features")
    private val enabledFeatures: String,
    @field:SerializedName("premium")
    private val premium: Boolean
) : AnalyticsLog {

    @field:SerializedName("event")
    private val event = "search.premium_contents.show"
}
