/*
 * Builds the analytics record for navigating to the saved section; it carries only a fixed event
 * name.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class SavedTabVisitLog implements AnalyticsLog {

    @SerializedName(value = "event")
    private final String event;

    public SavedTabVisitLog() {
        this.event = "you.saved.navigate_to";
    }
}
