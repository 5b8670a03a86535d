package com.torvera.android.analyticscontract.puree.logs.youtab;

import puree.PureeLog;

import com.google.gson.annotations.SerializedName;

/**
 * Visit to the recipes section. It carries only the event name.
 */
public final class YourRecipeTabVisitLog implements PureeLog {

    @SerializedName(value = "event")
    private final String event;

    public YourRecipeTabVisitLog() {
        this.event = "you.recipes.navigate_to";
    }
}
