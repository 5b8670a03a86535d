/*
 * Event for a visit to the cookbook collaborators screen. Gson serializes it under the annotated
 * keys.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CookbookCollaboratorsVisitLog implements AnalyticsLog {
    @SerializedName("cookbook_id")
    private final String cookbookId;

    @SerializedName("via")
    private final Via via;

    @SerializedName("event")
    private final String event;

    @SerializedName("find_method")
    private final FindMethod findMethod;

    /**
     * Only cookbookId is null-checked, so via is taken as given. The event name and find method
     * are fixed here, so every instance records FindMethod.COOKBOOK_TAB whatever the caller
     * passes.
     */
    public CookbookCollaboratorsVisitLog(String cookbookId, Via via) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        this.cookbookId = cookbookId;
        this.via = via;
        this.event = "cookbook.collaborators_screen.visit";
        this.findMethod = FindMethod.COOKBOOK_TAB;
    }
}
