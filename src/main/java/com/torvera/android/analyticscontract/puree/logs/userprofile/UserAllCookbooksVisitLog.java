/*
 * Analytics event record for a visit to a user's full cookbook list, serialized by Gson as a
 * resource id, an integer metadata value and a fixed event name, with no ref key. Equality,
 * hashing and toString use the resource id and the metadata number.
 */
package com.torvera.android.analyticscontract.puree.logs.userprofile;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserAllCookbooksVisitLog implements AnalyticsLog {

    @SerializedName("resource_id")
    private final String resourceId;
    /**
     * A primitive int, so it is always written and compared with != rather than a null-safe check.
     */
    @SerializedName("metadata")
    private final int metadata;
    @SerializedName("event")
    private final String event = "user.all_cookbooks.visit";

    public UserAllCookbooksVisitLog(String resourceId, int metadata) {
        this.resourceId = resourceId;
        this.metadata = metadata;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserAllCookbooksVisitLog)) {
            return false;
        }
        UserAllCookbooksVisitLog it = (UserAllCookbooksVisitLog) other;
        if (!Intrinsics.areEqual(this.resourceId, it.resourceId)) {
            return false;
        }
        if (this.metadata != it.metadata) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: resourceId "a" hashes to 97, so with metadata 3 the result is 97*31+3 = 3010; a
        // null resourceId throws.
        return this.resourceId.hashCode() * 31 + this.metadata;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UserAllCookbooksVisitLog(resourceId=");
        builder.append(this.resourceId);
        builder.append(", metadata=");
        builder.append(this.metadata);
        builder.append(")");
        return builder.toString();
    }

}
