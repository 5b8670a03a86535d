/*
 * Records removal of a member from a cookbook, either a collaborator or a follower, as chosen by
 * the Event enum. The removed user's id goes under metadata. All three values are required, so
 * equals and hashCode need no null handling.
 */
package com.torvera.android.analyticscontract.puree.logs.cookbooks;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookRemoveMembersLog implements AnalyticsLog {
    @SerializedName("event") private final Event event;
    @SerializedName("metadata") private final String userId;
    @SerializedName("cookbook_id") private final String cookbookId;

    /**
     * Gson writes each constant as its SerializedName string, not its Java name, so
     * COOKBOOK_FOLLOWERS_REMOVE is sent as cookbook.followers.remove. Renaming a constant
     * therefore leaves the payload unchanged.
     */
    public enum Event {

        @SerializedName("cookbook.collaborators.remove")
        COOKBOOK_COLLABORATORS_REMOVE,

        @SerializedName("cookbook.followers.remove")
        COOKBOOK_FOLLOWERS_REMOVE
    }

    public CookbookRemoveMembersLog(Event event, String userId, String cookbookId) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        this.event = event;
        this.userId = userId;
        this.cookbookId = cookbookId;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CookbookRemoveMembersLog)) return false;
        CookbookRemoveMembersLog cookbookRemoveMembersLog = (CookbookRemoveMembersLog) other;
        // Enum constants are singletons, so comparing them by reference is exact equality.
        if (this.event != cookbookRemoveMembersLog.event) return false;
        if (!Intrinsics.areEqual(this.userId, cookbookRemoveMembersLog.userId)) return false;
        if (!Intrinsics.areEqual(this.cookbookId, cookbookRemoveMembersLog.cookbookId)) return false;
        return true;
    }

    public int hashCode() {
        // Enum hashCode is identity based, so this value can differ between runs; within one run
        // it is stable. The fold uses 31 over event, userId and cookbookId in that order.
        int hashCode = event.hashCode();
        hashCode = hashCode * 31 + userId.hashCode();
        return hashCode * 31 + cookbookId.hashCode();
    }

    public String toString() {
        Event event = this.event;
        String userId = this.userId;
        String cookbookId = this.cookbookId;
        StringBuilder sb = new StringBuilder();
        sb.append("CookbookRemoveMembersLog(event=");
        sb.append(event);
        sb.append(", userId=");
        sb.append(userId);
        sb.append(", cookbookId=");
        sb.append(cookbookId);
        sb.append(")");
        return sb.toString();
    }
}
