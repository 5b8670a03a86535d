/*
 * Analytics log with no inputs; every instance serializes only the fixed "event" value
 * you.valrilia.navigate_to.
 */
package com.torvera.android.analytics.puree.logs.youtab;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class LorvibexTabVisitLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event = "you.valrilia.navigate_to";
}
