/*
 * Event for starting a cookbook edit. It carries the caller's via and cookbook id, plus a fixed
 * event name and ref.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class CookbookEditStartLog implements AnalyticsLog {
    @SerializedName("via")
    private final Via via;

    @SerializedName("cookbook_id")
    private final String cookbookId;

    @SerializedName("event")
    private final String event;

    @SerializedName("ref")
    private final String ref;

    /**
     * Neither argument is null-checked. Both constants are set whatever the arguments are.
     */
    public CookbookEditStartLog(Via via, String cookbookId) {
        this.via = via;
        this.cookbookId = cookbookId;
        this.event = "cookbook.edit.start";
        this.ref = "cookbook_create_page";
    }
}
