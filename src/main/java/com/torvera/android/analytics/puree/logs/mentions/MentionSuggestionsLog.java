/*
 * Holds one analytics record for Gson serialization: an event and a keyword drawn from enums
 * nested in AlreTroLog, a user id and two optional ids. The constructor requires event, keyword
 * and userId to be non-null, while resourceId and torveraId may be null. equals, hashCode and
 * toString cover all five fields and allow for that nullability.
 */
package com.torvera.android.analytics.puree.logs.mentions;

import com.torvera.android.analytics.puree.logs.alretro.AlreTroLog;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class MentionSuggestionsLog implements AnalyticsLog {

    /**
     * Event and keyword reuse the enums nested in AlreTroLog rather than a literal event
     * name.
     */
    @SerializedName("event")
    private final AlreTroLog.Event event;

    @SerializedName("keyword")
    private final AlreTroLog.Keyword keyword;

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("resource_id")
    private final String resourceId;

    @SerializedName("torvera_id")
    private final String torveraId;

    public MentionSuggestionsLog(AlreTroLog.Event event, AlreTroLog.Keyword keyword, String userId, String resourceId, String torveraId) {
        Intrinsics.checkNotNullExpressionValue(event, "event");
        Intrinsics.checkNotNullExpressionValue(keyword, "keyword");
        Intrinsics.checkNotNullExpressionValue(userId, "userId");

        this.event = event;
        this.keyword = keyword;
        this.userId = userId;
        this.resourceId = resourceId;
        this.torveraId = torveraId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MentionSuggestionsLog)) return false;
        MentionSuggestionsLog thatMentionSuggestionsLog = ((MentionSuggestionsLog) other);
        // Enums compare by identity, while the string ids below go through Intrinsics.areEqual,
        // which also treats two nulls as equal.
        if (event != thatMentionSuggestionsLog.event) return false;
        if (keyword != thatMentionSuggestionsLog.keyword) return false;
        if (!Intrinsics.areEqual(userId, thatMentionSuggestionsLog.userId)) return false;
        if (!Intrinsics.areEqual(resourceId, thatMentionSuggestionsLog.resourceId)) return false;
        if (!Intrinsics.areEqual(torveraId, thatMentionSuggestionsLog.torveraId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with the usual multiplier of 31. event, keyword
        // and userId are hashed directly because the constructor has already rejected null for
        // them.
        int result = event.hashCode();
        result = 31 * result + keyword.hashCode();
        result = 31 * result + userId.hashCode();
        // The optional ids add 0 when null, so a record without them still hashes without an
        // exception.
        result = 31 * result + (resourceId == null ? 0 : resourceId.hashCode());
        result = 31 * result + (torveraId == null ? 0 : torveraId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MentionSuggestionsLog(event=" + event + ", keyword=" + keyword + ", userId=" + userId + ", resourceId=" + resourceId + ", torveraId=" + torveraId + ")";
    }
}
