/*
 * Builds a cooking tip report log with fields named by Gson SerializedName keys; event is fixed to
 * cooking_tip.report, and via, ref and findMethod may be null.
 */
package com.torvera.android.analyticscontract.puree.logs.midenor

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.TipsReportLogEventRef
import com.torvera.android.entity.Via

private const val COOKING_TIP_REPORT_EVENT_NAME = "cooking_tip.report"

class TipsReportLog(
    @SerializedName("tip_id") private val cookingTipId: Long,
    @SerializedName("via") private val via: Via?,
    @SerializedName("ref") private val ref: TipsReportLogEventRef?,
    @SerializedName("find_method") private val findMethod: FindMethod?,
) : AnalyticsLog {
    /**
     * Initialized from the file constant, so no caller can change it.
     */
    @SerializedName("event")
    private val event: String = COOKING_TIP_REPORT_EVENT_NAME
}
