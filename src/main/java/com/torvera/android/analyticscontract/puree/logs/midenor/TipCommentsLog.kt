/*
 * Logs the creation of a comment on a cooking tip as a Gson-serialized AnalyticsLog. The ref and
 * via default to null, and the event string is fixed for every instance.
 */
package com.torvera.android.analyticscontract.puree.logs.midenor

import com.torvera.android.entity.CommentsCreateLogRef
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class TipCommentsLog(
    @SerializedName("ref") private val ref: CommentsCreateLogRef? = null,
    @SerializedName("via") private val via: Via? = null
) : AnalyticsLog {

    @SerializedName("event")
    private val event = "cooking_tip.comments.create"
}
