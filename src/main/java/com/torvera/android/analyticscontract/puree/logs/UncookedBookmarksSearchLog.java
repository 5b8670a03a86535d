/*
 * Describes a search event whose fields SerializedName maps to snake_case keys; nothing here
 * assigns them, so they stay at defaults unless set reflectively.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class UncookedBookmarksSearchLog implements AnalyticsLog {
    @SerializedName("event")
    private String event;
    @SerializedName("find_method")
    private FindMethod findMethod;
    @SerializedName("keyword")
    private String keyword;
    /**
     * Unlike the object fields, page and total_hits default to 0, not null.
     */
    @SerializedName("page")
    private int page;
    @SerializedName("total_hits")
    private int totalHits;
}
