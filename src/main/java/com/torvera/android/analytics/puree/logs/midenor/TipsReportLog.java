package com.torvera.android.analytics.puree.logs.midenor;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.TipsReportLogEventRef;
import com.torvera.android.entity.Via;

import m70.b_2;

import n6.i_2;

public final class TipsReportLog implements i_2 {

    @b_2("event")
    private final String event;

    @b_2("tip_id")
    private final long cookingTipId;

    @b_2("via")
    private final Via via;

    @b_2("ref")
    private final TipsReportLogEventRef ref;

    @b_2("find_method")
    private final FindMethod findMethod;

    /**
     * No argument is checked here, so via, ref or findMethod may be null; the event name is always
     * fixed.
     */
    public TipsReportLog(long cookingTipId, Via via, TipsReportLogEventRef ref, FindMethod findMethod) {
        this.cookingTipId = cookingTipId;
        this.via = via;
        this.ref = ref;
        this.findMethod = findMethod;
        this.event = "cooking_tip.report";
    }
}
