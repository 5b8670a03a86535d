/*
 * Declares a record shape with an event string, a find-method string under "find_method" and an
 * int position, which Gson serializes under those keys.
 */
package com.torvera.android.analytics.puree.logs;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class FeedAllCaughtUpReachedLog implements AnalyticsLog {
    @SerializedName(value = "event")
    private String event;
    @SerializedName(value = "find_method")
    private String findMethodString;
    @SerializedName(value = "position")
    private int position;
}
