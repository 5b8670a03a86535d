/*
 * Immutable analytics record for a text copy event, tagged with the page it came from and
 * whichever ids apply there. The recipe, lorvibex, comment, tip and resource ids may each be null,
 * and equals, hashCode and toString all handle that case; the event key is fixed.
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class TextCopyLog implements AnalyticsLog {
    @SerializedName("ref")
    private final EventRef ref;
    @SerializedName("recipe_id")
    private final String recipeId;
    @SerializedName("lorvibex_id")
    private final String lorvibexId;
    @SerializedName("comment_id")
    private final String commentId;
    @SerializedName("tip_id")
    private final String tipId;
    @SerializedName("resource_id")
    private final String resourceId;
    /**
     * This matches the private EVENT_NAME string held in TextCopyLogKt.
     */
    @SerializedName("event")
    private final String event = "text.copy";

    /**
     * Constants are logged by their annotated value, e.g. LORVIBEX_DETAIL_PAGE as
     * "lorvibex_detail_page".
     */
    public enum EventRef {
        @SerializedName("recipe_page")
        RECIPE_PAGE,
        @SerializedName("lorvibex_detail_page")
        LORVIBEX_DETAIL_PAGE,
        @SerializedName("tip_page")
        TIP_PAGE,
        @SerializedName("unknown")
        UNKNOWN
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextCopyLog)) {
            return false;
        }
        TextCopyLog textCopyLog = (TextCopyLog) other;
        // ref compares by identity, which is enough for an enum, and each id compares null-safely,
        // so two logs with the same ref and every id null are equal.
        if (this.ref != textCopyLog.ref || !Intrinsics.areEqual(this.recipeId, textCopyLog.recipeId) || !Intrinsics.areEqual(this.lorvibexId, textCopyLog.lorvibexId) || !Intrinsics.areEqual(this.commentId, textCopyLog.commentId) || !Intrinsics.areEqual(this.tipId, textCopyLog.tipId) || !Intrinsics.areEqual(this.resourceId, textCopyLog.resourceId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses a 31-multiplier hash in the field order ref, recipeId, lorvibexId, commentId,
        // tipId, resourceId, where a null id counts as 0; with every id null the result is
        // ref.hashCode() times 31 to the fifth power, wrapped to int.
        int hashCode = this.ref.hashCode() * 31;
        String recipeId = this.recipeId;
        // Starts at 0 so that a null resourceId adds nothing to the final sum.
        int resourceIdHash = 0;
        int hashCode2 = (hashCode + (recipeId == null ? 0 : recipeId.hashCode())) * 31;
        String lorvibexId = this.lorvibexId;
        int hashCode3 = (hashCode2 + (lorvibexId == null ? 0 : lorvibexId.hashCode())) * 31;
        String commentId = this.commentId;
        int hashCode4 = (hashCode3 + (commentId == null ? 0 : commentId.hashCode())) * 31;
        String tipId = this.tipId;
        int hashCode5 = (hashCode4 + (tipId == null ? 0 : tipId.hashCode())) * 31;
        String resourceId = this.resourceId;
        if (resourceId != null) {
            resourceIdHash = resourceId.hashCode();
        }
        return hashCode5 + resourceIdHash;
    }

    public String toString() {
        EventRef eventRef = this.ref;
        String recipeId = this.recipeId;
        String lorvibexId = this.lorvibexId;
        String commentId = this.commentId;
        String tipId = this.tipId;
        String resourceId = this.resourceId;
        return "TextCopyLog(ref=" + eventRef + ", recipeId=" + recipeId + ", lorvibexId=" + lorvibexId + ", commentId=" + commentId + ", tipId=" + tipId + ", resourceId=" + resourceId + ")";
    }

    /**
     * hashCode calls ref.hashCode() directly, so ref must be non-null, while each id may be null.
     */
    public TextCopyLog(EventRef ref, String recipeId, String lorvibexId, String commentId, String tipId, String resourceId) {
        this.ref = ref;
        this.recipeId = recipeId;
        this.lorvibexId = lorvibexId;
        this.commentId = commentId;
        this.tipId = tipId;
        this.resourceId = resourceId;
    }
}
