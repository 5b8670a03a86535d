/*
 * Event for a visit to the cookbook share screen. It records the cookbook id, via and find method
 * under their annotated keys.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CookbookShareVisitLog implements AnalyticsLog {
    @SerializedName("cookbook_id")
    private final String cookbookId;

    @SerializedName("via")
    private final Via via;

    @SerializedName("find_method")
    private final FindMethod findMethod;

    @SerializedName("event")
    private final String event;

    /**
     * All three arguments are required. Unlike in CookbookCollaboratorsVisitLog, findMethod comes
     * from the caller rather than being fixed.
     */
    public CookbookShareVisitLog(String cookbookId, Via via, FindMethod findMethod) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        Intrinsics.checkNotNullParameter(via, "via");
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        this.cookbookId = cookbookId;
        this.via = via;
        this.findMethod = findMethod;
        this.event = "cookbook.share_screen.visit";
    }
}
