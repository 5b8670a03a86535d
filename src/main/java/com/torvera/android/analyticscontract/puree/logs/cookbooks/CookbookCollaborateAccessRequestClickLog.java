/*
 * Analytics event record for a collaborate-access request made from the cookbook tab, serialized
 * by Gson as the constructor's cookbook id plus a fixed event name and ref. Equality, hashing and
 * toString depend on the cookbook id alone.
 */
package com.torvera.android.analyticscontract.puree.logs.cookbooks;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookCollaborateAccessRequestClickLog implements AnalyticsLog {

    @SerializedName("cookbook_unguessable_id")
    private final String cookbookId;
    /**
     * Constant across instances, so it takes no part in equals or hashCode.
     */
    @SerializedName("event")
    private final String event = "cookbook.collaborate_access.request";
    @SerializedName("ref")
    private final String ref = "cookbook_tab";

    public CookbookCollaborateAccessRequestClickLog(String cookbookId) {
        this.cookbookId = cookbookId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CookbookCollaborateAccessRequestClickLog)) {
            return false;
        }
        CookbookCollaborateAccessRequestClickLog it = (CookbookCollaborateAccessRequestClickLog) other;
        // Null-safe comparison: two records built with a null id are equal.
        if (!Intrinsics.areEqual(this.cookbookId, it.cookbookId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes, matching equals; a null id throws here.
        return this.cookbookId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CookbookCollaborateAccessRequestClickLog(cookbookId=");
        builder.append(this.cookbookId);
        builder.append(")");
        return builder.toString();
    }

}
