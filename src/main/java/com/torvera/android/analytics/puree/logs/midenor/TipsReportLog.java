/*
 * Carries one report analytics record with a fixed event string, a numeric tip id and three entity
 * values supplied by the caller, all written by Gson under the annotated keys.
 */
package com.torvera.android.analytics.puree.logs.midenor;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.TipsReportLogEventRef;
import com.torvera.android.entity.Via;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class TipsReportLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event;

    @SerializedName("tip_id")
    private final long cookingTipId;

    @SerializedName("via")
    private final Via via;

    @SerializedName("ref")
    private final TipsReportLogEventRef ref;

    @SerializedName("find_method")
    private final FindMethod findMethod;

    /**
     * None of the arguments is null-checked, so null via, ref or findMethod values go straight
     * into the record.
     */
    public TipsReportLog(long cookingTipId, Via via, TipsReportLogEventRef ref, FindMethod findMethod) {
        this.cookingTipId = cookingTipId;
        this.via = via;
        this.ref = ref;
        this.findMethod = findMethod;
        this.event = "cooking_tip.report";
    }
}
