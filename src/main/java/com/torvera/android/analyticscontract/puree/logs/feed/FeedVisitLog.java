/*
 * Builds the analytics record for a feed visit; the SerializedName annotations give the JSON keys
 * event and find_method.
 */
package com.torvera.android.analyticscontract.puree.logs.feed;

import com.torvera.android.entity.FindMethod;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only findMethod varies; with no equals override, two logs compare by identity.
 */
public final class FeedVisitLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event;

    @SerializedName("find_method")
    private final FindMethod findMethod;

    public FeedVisitLog(FindMethod findMethod) {
        Intrinsics.checkNotNullExpressionValue(findMethod, "findMethod");

        this.findMethod = findMethod;
        // Every instance gets this event text from the constructor, since callers cannot pass one
        // in.
        this.event = "feed.visit";
    }
}
