/*
 * Records a user leaving a cookbook's collaborators with a fixed event name, carrying only the
 * cookbook id; the constructor rejects a null id.
 */
package com.torvera.android.analyticscontract.puree.logs.cookbooks;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookCollaboratorsLeaveLog implements AnalyticsLog {
    @SerializedName("event") private final String event = "cookbook.collaborators.leave";
    @SerializedName("cookbook_id") private final String cookbookId;

    public CookbookCollaboratorsLeaveLog(String cookbookId) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        this.cookbookId = cookbookId;
    }
}
