/*
 * Models the analytics event for creating a collection: Gson writes the constructor values plus a
 * fixed event name into one payload, with find_method left out when null.
 */
package com.torvera.android.analyticscontract.puree.logs.collections

import analytics.AnalyticsLog
import com.torvera.android.entity.FindMethod
import com.google.gson.annotations.SerializedName

/**
 * ref takes the enum rather than a String, so callers can only send the three listed origins.
 */
class CreateCollectionLog(
    @SerializedName("ref")
    private val ref: EventRef,
    @SerializedName("find_method")
    private val findMethod: FindMethod?,
    @SerializedName("resource_id")
    private val resourceId: Long
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "collection.create"

    /**
     * Gson serializes this directly by its SerializedName strings, unlike
     * CollectionVisitLog.EventRef, which uses value.
     */
    enum class EventRef {
        @SerializedName("you_tab_saved")
        YOU_TAB,

        @SerializedName("all_collections")
        ALL_COLLECTIONS,

        /**
         * This origin has no match in CollectionVisitLog.EventRef.
         */
        @SerializedName("collection_drawer")
        COLLECTION_DRAWER
    }
}
