/*
 * Builds the analytics record for navigating to the user's recipes section; it carries only a
 * fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class YourRecipeTabVisitLog implements AnalyticsLog {

    @SerializedName(value = "event")
    private final String event;

    public YourRecipeTabVisitLog() {
        this.event = "you.recipes.navigate_to";
    }
}
