/*
 * Records a visit to a reaction preview as an immutable analytics log with the fixed event
 * "reaction_preview.visit". It also gives the log value-style equals, hashCode and toString over
 * ref, via and resourceId. The fixed event field is left out of all three, which changes nothing
 * because it is the same in every instance.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.ReactionPreviewVisitLogEventRef;
import com.torvera.android.entity.Via;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class ReactionPreviewVisitLog implements AnalyticsLog {

    @SerializedName("ref")
    private final ReactionPreviewVisitLogEventRef ref;

    @SerializedName("via")
    private final Via via;

    @SerializedName("resource_id")
    private final String resourceId;

    @SerializedName("event")
    private final String event = "reaction_preview.visit";

    /**
     * Only resourceId is null-checked, so ref and via may be null.
     */
    public ReactionPreviewVisitLog(ReactionPreviewVisitLogEventRef ref, Via via, String resourceId) {
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        this.ref = ref;
        this.via = via;
        this.resourceId = resourceId;
    }

    @Override
    public boolean equals(Object other) {
        // This shortcut makes a log equal to itself without comparing any fields.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof ReactionPreviewVisitLog)) {
            return false;
        }
        ReactionPreviewVisitLog reactionPreviewVisitLog = (ReactionPreviewVisitLog) other;
        // ref and via are compared by reference with ==, and resourceId by content.
        return this.ref == reactionPreviewVisitLog.ref && this.via == reactionPreviewVisitLog.via && Intrinsics.areEqual(this.resourceId, reactionPreviewVisitLog.resourceId);
    }

    /**
     * A null ref or via counts as 0. Example: both null with resourceId "a" gives (0*31+0)*31+97 =
     * 97.
     */
    public int hashCode() {
        ReactionPreviewVisitLogEventRef reactionPreviewVisitLogEventRef = this.ref;
        int viaHash = 0;
        int hashCode = (reactionPreviewVisitLogEventRef == null ? 0 : reactionPreviewVisitLogEventRef.hashCode()) * 31;
        Via via = this.via;
        if (via != null) {
            viaHash = via.hashCode();
        }
        // resourceId is dereferenced without a null check because the constructor has already
        // rejected null.
        return ((hashCode + viaHash) * 31) + this.resourceId.hashCode();
    }

    /**
     * Null parts print as "null", for example ReactionPreviewVisitLog(ref=null, via=null,
     * resourceId=a).
     */
    public String toString() {
        return "ReactionPreviewVisitLog(ref=" + this.ref + ", via=" + this.via + ", resourceId=" + this.resourceId + ")";
    }
}
