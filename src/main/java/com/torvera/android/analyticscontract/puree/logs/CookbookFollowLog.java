/*
 * Event for following or unfollowing a cookbook. The EventRef constant decides which event name
 * Gson writes, and the ref enum records where the action happened. Equality and hashing cover all
 * four fields.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CookbookFollowLog implements AnalyticsLog {
    /**
     * Gson writes the annotated string in place of the constant name. For example, FOLLOW
     * serializes as cookbook.follow and UNFOLLOW as cookbook.unfollow.
     */
    public enum EventRef {
        @SerializedName("cookbook.unfollow")
        UNFOLLOW,

        @SerializedName("cookbook.follow")
        FOLLOW
    }

    @SerializedName("event")
    private final EventRef event;

    @SerializedName("cookbook_id")
    private final String cookbookId;

    @SerializedName("ref")
    private final CookbookFollowLogEventRef ref;

    @SerializedName("via")
    private final Via via;

    /**
     * event, cookbookId and ref must be non-null. via is not checked and may be null, which is why
     * hashCode guards it.
     */
    public CookbookFollowLog(EventRef event, String cookbookId, CookbookFollowLogEventRef ref, Via via) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.event = event;
        this.cookbookId = cookbookId;
        this.ref = ref;
        this.via = via;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CookbookFollowLog)) return false;

        CookbookFollowLog that = (CookbookFollowLog) o;

        if (event != that.event) return false;
        if (!Intrinsics.areEqual(cookbookId, that.cookbookId)) return false;
        if (ref != that.ref) return false;
        if (via != that.via) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = event.hashCode();
        result = 31 * result + cookbookId.hashCode();
        result = 31 * result + ref.hashCode();
        // A null via contributes 0. This keeps hashCode consistent with equals, where two null
        // vias compare equal.
        result = 31 * result + (via != null ? via.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CookbookFollowLog(event=" + event + ", cookbookId=" + cookbookId + ", ref=" + ref + ", via=" + via + ")";
    }
}
