/*
 * Holds the fields of an inbox-item click as a Gson-serialized analytics log: the constructor
 * values and a fixed event name become JSON keys, and the nested enum limits where the click came
 * from.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.FindMethod
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
/**
 * This is a plain class, so two logs with equal fields are not equal.
 */
class InboxItemClickedLog(
    @SerializedName("keyword") private val keyword: String? = "",
    @SerializedName("resource_id") private val resourceId: String,
    @SerializedName("ref") private val ref: EventRef? = null,
    @SerializedName("find_method") private val findMethod: FindMethod = FindMethod.UNKNOWN
) : AnalyticsLog {
    /**
     * This is set in the body rather than the constructor, so callers cannot change it and every
     * instance writes the same event text.
     */
    @SerializedName("event")
    private val event: String = "inbox_item.click"

    enum class EventRef {
        @SerializedName("push_notification")
        PUSH_NOTIFICATION,

        @SerializedName("inbox")
        INBOX
    }
}
