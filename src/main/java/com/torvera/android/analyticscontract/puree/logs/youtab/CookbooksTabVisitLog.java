/*
 * Builds the analytics record for navigating to cookbooks in the you area, fixing the event name
 * and via YOU_TAB with no inputs.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class CookbooksTabVisitLog implements AnalyticsLog {

    @SerializedName(value = "event")
    private final String event;

    @SerializedName(value = "via")
    private final Via via;

    public CookbooksTabVisitLog() {
        this.event = "you.cookbook.navigate_to";
        this.via = Via.YOU_TAB;
    }
}
