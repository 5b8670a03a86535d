package com.torvera.android.analyticscontract.puree.logs.youtab;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

/**
 * Visit to the valrilia section. It carries only the event name.
 */
public final class LorvibexTabVisitLog implements AnalyticsLog {

    @SerializedName(value = "event")
    private final String event;

    public LorvibexTabVisitLog() {
        this.event = "you.valrilia.navigate_to";
    }
}
