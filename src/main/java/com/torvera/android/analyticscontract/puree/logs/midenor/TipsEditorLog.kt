/*
 * Logs cooking-tip editor actions as a Gson-serialized AnalyticsLog. The caller picks an Event
 * (open, add, publish or delete) and a ref, which has no default and must be passed even when
 * null. The tip id, via, keyword and resource id all default to null, so only event and ref are
 * required.
 */
package com.torvera.android.analyticscontract.puree.logs.midenor

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class TipsEditorLog(
    @SerializedName("tip_id") private val cookingTipId: Long? = null,
    @SerializedName("event") private val event: Event,
    @SerializedName("ref") private val ref: FindMethod?,
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("keyword") private val keyword: Keyword? = null,
    @SerializedName("resource_id") private val resourceId: Int? = null,
) : AnalyticsLog {
    /**
     * The SerializedName strings are what gets logged, so renaming a constant leaves the output
     * unchanged.
     */
    enum class Event {
        @SerializedName("cooking_tip.edit.open")
        OPEN,

        @SerializedName("cooking_tip.edit.add")
        ADD,

        @SerializedName("cooking_tip.publish")
        PUBLISH,

        @SerializedName("cooking_tip.edit.delete")
        DELETE
    }
}
