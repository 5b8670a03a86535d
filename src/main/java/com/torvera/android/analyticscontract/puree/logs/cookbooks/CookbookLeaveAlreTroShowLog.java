/*
 * Records that the intercept dialog was shown, using the same keyword as
 * CookbookLeaveAlreTroClickLog so the show and click events line up. Only the cookbook id varies,
 * and it must not be null.
 */
package com.torvera.android.analyticscontract.puree.logs.cookbooks;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookLeaveAlreTroShowLog implements AnalyticsLog {
    @SerializedName("event") private final String event = "intercept_dialog.show";
    @SerializedName("keyword") private final String keyword = "cookbook_collaborator_leave";
    @SerializedName("cookbook_id") private final String cookbookId;

    public CookbookLeaveAlreTroShowLog(String cookbookId) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        this.cookbookId = cookbookId;
    }
}
