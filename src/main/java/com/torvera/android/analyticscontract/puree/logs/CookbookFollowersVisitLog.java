/*
 * Event for a visit to a cookbook's followers screen, keyed by cookbook id, with a fixed event
 * name and find method.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CookbookFollowersVisitLog implements AnalyticsLog {
    @SerializedName("cookbook_id")
    private final String cookbookId;

    @SerializedName("event")
    private final String event;

    @SerializedName("find_method")
    private final FindMethod findMethod;

    /**
     * cookbookId must be non-null, so hashCode can call cookbookId.hashCode() directly.
     */
    public CookbookFollowersVisitLog(String cookbookId) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        this.cookbookId = cookbookId;
        this.event = "cookbook.followers_screen.visit";
        this.findMethod = FindMethod.COOKBOOK_TAB;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CookbookFollowersVisitLog)) return false;

        CookbookFollowersVisitLog that = (CookbookFollowersVisitLog) o;

        // event and findMethod are the same for every instance, so cookbookId alone decides
        // equality. Two logs for the same cookbook are therefore equal.
        if (!Intrinsics.areEqual(cookbookId, that.cookbookId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return cookbookId.hashCode();
    }

    @Override
    public String toString() {
        return "CookbookFollowersVisitLog(cookbookId=" + cookbookId + ")";
    }
}
