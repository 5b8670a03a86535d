/*
 * Declares a record shape for a search: event and keyword strings, a find-method enum and an int
 * page, each written by Gson under its annotated key.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class CookedSearchLog implements AnalyticsLog {
    @SerializedName(value = "event")
    private String event;
    @SerializedName(value = "find_method")
    private FindMethod findMethod;
    @SerializedName(value = "keyword")
    private String keyword;
    @SerializedName(value = "page")
    private int page;
}
