/*
 * Builds the analytics record sent when a collaborator is added to a cookbook. It holds the
 * non-null cookbook id and user id with a fixed event name and via set to APP. Equality, hashing
 * and toString use the two ids only.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CookbookCollaboratorJoinedLog implements AnalyticsLog {

    @SerializedName(value = "cookbook_id")
    private final String cookbookId;

    /**
     * The user id is serialized under the key metadata rather than a user-specific key, so
     * consumers read it from metadata.
     */
    @SerializedName(value = "metadata")
    private final String userId;

    @SerializedName(value = "event")
    private final String event;

    @SerializedName(value = "via")
    private final Via via;

    public CookbookCollaboratorJoinedLog(String cookbookId, String userId) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.cookbookId = cookbookId;
        this.userId = userId;
        this.event = "cookbook.collaborators_add.success";
        this.via = Via.APP;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CookbookCollaboratorJoinedLog)) {
            return false;
        }
        CookbookCollaboratorJoinedLog that = (CookbookCollaboratorJoinedLog) other;
        // Both ids are compared by string value. Since neither can be null after the constructor
        // checks, hashCode calls hashCode on them directly.
        return Intrinsics.areEqual(cookbookId, that.cookbookId)
            && Intrinsics.areEqual(userId, that.userId);
    }

    @Override
    public int hashCode() {
        return 31 * cookbookId.hashCode() + userId.hashCode();
    }

    @Override
    public String toString() {
        return "CookbookCollaboratorJoinedLog(cookbookId=" + cookbookId + ", userId=" + userId + ")";
    }
}
