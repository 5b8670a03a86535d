/*
 * Builds a record that one feed item was seen, holding its timestamp, index, id, type and origin,
 * each serialized under a snake_case key. The constructor checks for nulls first and then stores
 * the values. It then validates their content and throws IllegalArgumentException with "Failed
 * requirement." on the first failure.
 */
package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.feed.FeedItemType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class FeedItemSeenLog implements AnalyticsLog {
    @SerializedName(value = "index")
    private final int index;
    @SerializedName(value = "feed_item_id")
    private final String feedItemId;
    @SerializedName(value = "feed_item_type")
    private final FeedItemType feedItemType;
    @SerializedName(value = "origin")
    private final String origin;
    @SerializedName(value = "timestamp")
    private final String timestamp;

    public FeedItemSeenLog(String timestamp, int index, String feedItemId, FeedItemType feedItemType, String origin) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(feedItemId, "feedItemId");
        // feedItemType is checked for null only and has no content rule.
        Intrinsics.checkNotNullParameter(feedItemType, "feedItemType");
        Intrinsics.checkNotNullParameter(origin, "origin");
        this.timestamp = timestamp;
        this.index = index;
        this.feedItemId = feedItemId;
        this.feedItemType = feedItemType;
        this.origin = origin;
        // Texts must not be blank and the index must not be negative.
        boolean indexValid = true;
        // The checks run in the order timestamp, index, feedItemId, origin. A blank timestamp with
        // index -1 fails on the timestamp branch. Index 0 is accepted, and index 0 with a
        // whitespace-only origin fails on the last check.
        if (!StringsKt.isBlank(timestamp)) {
            if (index < 0) {
                indexValid = false;
            }
            if (!indexValid) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            } else if (StringsKt.isBlank(feedItemId)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            } else if (StringsKt.isBlank(origin)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        } else {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }
}
