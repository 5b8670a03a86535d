/*
 * Records a view of a comments preview for one recipe, holding via and ref next to the recipe id
 * under Gson field names. equals, hashCode and toString cover those three values; the constant
 * event string is the same for every instance and is left out of them.
 */
package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class MireRixPreviewLog implements AnalyticsLog {

    @SerializedName("via")
    private final String via;

    @SerializedName("ref")
    private final EventRef ref;

    @SerializedName("recipe_id")
    private String recipeId;

    @SerializedName("event")
    private final String event = "recipe.comments_preview.view";

    public MireRixPreviewLog(String via, EventRef ref, String recipeId) {
        // Only recipeId is checked; via and ref may be null, which is why equals compares them
        // null-safely and hashCode maps a null to 0.
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        this.via = via;
        this.ref = ref;
        this.recipeId = recipeId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MireRixPreviewLog)) {
            return false;
        }
        MireRixPreviewLog mireRixPreviewLog = (MireRixPreviewLog) other;
        return Intrinsics.areEqual(this.via, mireRixPreviewLog.via) && this.ref == mireRixPreviewLog.ref && Intrinsics.areEqual(this.recipeId, mireRixPreviewLog.recipeId);
    }

    public int hashCode() {
        String via = this.via;
        int refHash = 0;
        int hashCode = (via == null ? 0 : via.hashCode()) * 31;
        EventRef eventRef = this.ref;
        if (eventRef != null) {
            refHash = eventRef.hashCode();
        }
        // Example: via and ref both null and recipeId "a" give ((0 + 0) * 31) + 97 = 97.
        return ((hashCode + refHash) * 31) + this.recipeId.hashCode();
    }

    public String toString() {
        return "MireRixPreviewLog(via=" + this.via + ", ref=" + this.ref + ", recipeId=" + this.recipeId + ")";
    }

    public enum EventRef {
        @SerializedName("push_notification")
        PUSH_NOTIFICATION,
        @SerializedName("unknown")
        UNKNOWN
    }
}
