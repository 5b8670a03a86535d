/*
 * Builds one scroll-depth analytics record with fixed event and ref strings, a find method, an
 * integer position and a list of ScrolledFeedItems. Each item pairs a type string with an id of
 * any type. Both the record and each item reject null arguments through Kotlin intrinsic checks.
 * Their equals and hashCode compare every caller-supplied field by value, so two logs match only
 * when their item lists match element by element, in order.
 */
package com.torvera.android.analyticscontract.puree.logs.feed;

import com.torvera.android.entity.FindMethod;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class FeedScrollDepthLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event;

    @SerializedName("ref")
    private final String ref;

    @SerializedName("find_method")
    private final FindMethod findMethod;

    @SerializedName("position")
    private final int position;

    /**
     * Serialized as a JSON array of objects with type and id keys, for example
     * [{"type":"recipe","id":5}].
     */
    @SerializedName("feed_items")
    private final List<ScrolledFeedItems> feedItems;

    public FeedScrollDepthLog(FindMethod findMethod, int position, List<ScrolledFeedItems> feedItems) {
        Intrinsics.checkNotNullExpressionValue(findMethod, "findMethod");
        Intrinsics.checkNotNullExpressionValue(feedItems, "feedItems");

        this.findMethod = findMethod;
        this.position = position;
        this.feedItems = feedItems;
        this.event = "feed.scroll_depth";
        this.ref = "feed";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FeedScrollDepthLog)) return false;
        FeedScrollDepthLog thatFeedScrollDepthLog = ((FeedScrollDepthLog) other);
        if (findMethod != thatFeedScrollDepthLog.findMethod) return false;
        if (position != thatFeedScrollDepthLog.position) return false;
        if (!Intrinsics.areEqual(feedItems, thatFeedScrollDepthLog.feedItems)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // findMethod and feedItems are hashed without null guards because the constructor has
        // already rejected null for both.
        int result = findMethod.hashCode();
        result = 31 * result + position;
        result = 31 * result + feedItems.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FeedScrollDepthLog(findMethod=" + findMethod + ", position=" + position + ", feedItems=" + feedItems + ")";
    }

    public static final class ScrolledFeedItems {
        @SerializedName("type")
        private final String type;

        /**
         * Declared as Object, so Gson writes the value by its runtime type and equality uses that
         * type's equals; for example, Integer 5 and Long 5 compare unequal.
         */
        @SerializedName("id")
        private final Object id;

        public ScrolledFeedItems(String type, Object id) {
            Intrinsics.checkNotNullExpressionValue(type, "type");
            Intrinsics.checkNotNullExpressionValue(id, "id");

            this.type = type;
            this.id = id;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ScrolledFeedItems)) return false;
            ScrolledFeedItems thatScrolledFeedItems = ((ScrolledFeedItems) other);
            if (!Intrinsics.areEqual(type, thatScrolledFeedItems.type)) return false;
            if (!Intrinsics.areEqual(id, thatScrolledFeedItems.id)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Mixes type and id with the multiplier 31; the constructor guarantees both are
            // non-null.
            int result = type.hashCode();
            result = 31 * result + id.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ScrolledFeedItems(type=" + type + ", id=" + id + ")";
        }
    }
}
