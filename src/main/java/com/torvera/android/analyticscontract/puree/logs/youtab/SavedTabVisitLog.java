package com.torvera.android.analyticscontract.puree.logs.youtab;

import puree.PureeLog;

import com.google.gson.annotations.SerializedName;

/**
 * Visit to the saved section. It carries only the event name.
 */
public final class SavedTabVisitLog implements PureeLog {

    @SerializedName(value = "event")
    private final String event;

    public SavedTabVisitLog() {
        this.event = "you.saved.navigate_to";
    }
}
