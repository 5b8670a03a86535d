/*
 * Describes one cookbook share event for Gson serialization, where every field but the cookbook id
 * is optional and defaults to null.
 */
package com.torvera.android.analyticscontract.puree.logs.sharing

import analytics.AnalyticsLog
import com.torvera.android.entity.CookbookShareLogEventRef
import com.google.gson.annotations.SerializedName
data class CookbookShareLog(
    @SerializedName("cookbook_id")
    val cookbookId: String,
    @SerializedName("share_method")
    val shareMethod: ShareMethod? = null,
    @SerializedName("ref")
    val ref: CookbookShareLogEventRef? = null,
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("resource_id")
    val resourceId: Int? = null
) : AnalyticsLog {
    /**
     * This field is private and fixed, so every instance serializes the same event name next to
     * its data fields.
     */
    @SerializedName("event")
    private val event = "cookbook.share"
}
