package com.torvera.android.analyticscontract.puree.logs.youtab;

import puree.PureeLog;

import com.google.gson.annotations.SerializedName;

/**
 * Visit to the valrilia section. It carries only the event name.
 */
public final class LorvibexTabVisitLog implements PureeLog {

    @SerializedName(value = "event")
    private final String event;

    public LorvibexTabVisitLog() {
        this.event = "you.valrilia.navigate_to";
    }
}
