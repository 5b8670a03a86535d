/*
 * Analytics event record written by Gson under its @SerializedName keys: a cookbook id and a user
 * id from the constructor, a fixed event name for ignoring a collaborate-access request, and a
 * fixed ref of "inbox". Only the two constructor values count for equality, hashing and toString.
 */
package com.torvera.android.analyticscontract.puree.logs.cookbooks;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookCollaborateAccessIgnoreLog implements AnalyticsLog {

    @SerializedName("cookbook_unguessable_id")
    private final String cookbookId;
    @SerializedName("resource_id")
    private final String approvedUserId;
    /**
     * Differs from the approve record only in this value, so the two share the JSON shape but
     * carry different event names.
     */
    @SerializedName("event")
    private final String event = "cookbook.collaborate_access.ignore";
    @SerializedName("ref")
    private final String ref = "inbox";

    public CookbookCollaborateAccessIgnoreLog(String cookbookId, String approvedUserId) {
        this.cookbookId = cookbookId;
        this.approvedUserId = approvedUserId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CookbookCollaborateAccessIgnoreLog)) {
            return false;
        }
        CookbookCollaborateAccessIgnoreLog it = (CookbookCollaborateAccessIgnoreLog) other;
        // Null-tolerant comparison, so equals accepts null ids even though hashCode does not.
        if (!Intrinsics.areEqual(this.cookbookId, it.cookbookId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.approvedUserId, it.approvedUserId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both ids are dereferenced, so neither may be null; integer overflow in the multiply
        // wraps without error.
        return this.cookbookId.hashCode() * 31 + this.approvedUserId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CookbookCollaborateAccessIgnoreLog(cookbookId=");
        builder.append(this.cookbookId);
        builder.append(", approvedUserId=");
        builder.append(this.approvedUserId);
        builder.append(")");
        return builder.toString();
    }

}
