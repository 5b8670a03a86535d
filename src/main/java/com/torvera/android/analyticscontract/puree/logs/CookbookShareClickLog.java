/*
 * Event for a click on a cookbook's share button, with a fixed ref and event name.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CookbookShareClickLog implements AnalyticsLog {
    @SerializedName("cookbook_id")
    private final String cookbookId;

    @SerializedName("via")
    private final Via via;

    @SerializedName("ref")
    private final String ref;

    @SerializedName("event")
    private final String event;

    /**
     * Both arguments are required and throw on null. ref is always cookbook_tab, whatever via is.
     */
    public CookbookShareClickLog(String cookbookId, Via via) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        Intrinsics.checkNotNullParameter(via, "via");
        this.cookbookId = cookbookId;
        this.via = via;
        this.ref = "cookbook_tab";
        this.event = "cookbook.share_button.click";
    }
}
