/*
 * Records a visit to a reaction preview: the ref, the reaction and the resource id, with the fixed
 * event "reaction_preview.visit". Gson writes the reaction field as "target", not "reaction".
 * equals, hashCode and toString cover the three values.
 */
package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.reactions.ReactionLogRef;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class ReactionsVisitLogs implements AnalyticsLog {

    @SerializedName("ref")
    private final ReactionLogRef ref;

    @SerializedName("target")
    private final String reaction;

    @SerializedName("resource_id")
    private final String resourceId;

    @SerializedName("event")
    private final String event = "reaction_preview.visit";

    public ReactionsVisitLogs(ReactionLogRef ref, String reaction, String resourceId) {
        Intrinsics.checkNotNullParameter(reaction, "reaction");
        // reaction and resourceId must be non-null; ref may be null, which hashCode handles by
        // using 0.
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        this.ref = ref;
        this.reaction = reaction;
        this.resourceId = resourceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReactionsVisitLogs)) {
            return false;
        }
        ReactionsVisitLogs reactionsVisitLogs = (ReactionsVisitLogs) other;
        return this.ref == reactionsVisitLogs.ref && Intrinsics.areEqual(this.reaction, reactionsVisitLogs.reaction) && Intrinsics.areEqual(this.resourceId, reactionsVisitLogs.resourceId);
    }

    public int hashCode() {
        ReactionLogRef reactionLogRef = this.ref;
        // Example: ref null, reaction "a" and resourceId "b" give ((0 * 31 + 97) * 31) + 98 =
        // 3105.
        return ((((reactionLogRef == null ? 0 : reactionLogRef.hashCode()) * 31) + this.reaction.hashCode()) * 31) + this.resourceId.hashCode();
    }

    public String toString() {
        return "ReactionsVisitLogs(ref=" + this.ref + ", reaction=" + this.reaction + ", resourceId=" + this.resourceId + ")";
    }
}
