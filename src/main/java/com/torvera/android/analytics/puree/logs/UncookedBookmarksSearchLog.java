package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.FindMethod;

import com.google.gson.annotations.SerializedName;

import logging.Log;

public final class UncookedBookmarksSearchLog implements Log {
    @SerializedName("event")
    private String event;
    @SerializedName("find_method")
    private FindMethod findMethod;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("page")
    private int page;
    @SerializedName("total_hits")
    private int totalHits;
}
