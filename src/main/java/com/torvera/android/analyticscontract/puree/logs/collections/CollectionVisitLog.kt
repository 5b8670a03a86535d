/*
 * Records a visit to a collection: Gson writes ref, resource_id and a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.collections

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

class CollectionVisitLog(
    @SerializedName("ref")
    private val ref: String,
    @SerializedName("resource_id")
    private val resourceId: Long
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "collection.visit"

    /**
     * ref takes a plain String, so a caller passes EventRef.YOU_TAB.value, "you_tab_saved", not
     * the enum itself.
     */
    enum class EventRef(val value: String) {
        YOU_TAB("you_tab_saved"),
        ALL_COLLECTIONS("all_collections")
    }
}
