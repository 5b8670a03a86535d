/*
 * Declares a record shape of two strings, which Gson writes under "event" and "keyword".
 */
package com.torvera.android.analytics.puree.logs;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class FeatureTogglesLog implements AnalyticsLog {
    @SerializedName(value = "event")
    private String event;
    @SerializedName(value = "keyword")
    private String keyword;
}
