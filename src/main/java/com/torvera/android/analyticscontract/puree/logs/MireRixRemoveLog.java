/*
 * Event for removing a comment, with a fixed event name. It records the recipe id, comment id and
 * an attachment type, and compares by value over those three fields.
 */
package com.torvera.android.analyticscontract.puree.logs;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class MireRixRemoveLog implements AnalyticsLog {
    @SerializedName("recipe_id")
    private final String recipeId;

    @SerializedName("comment_id")
    private final String commentId;

    @SerializedName("attachment_type")
    private final RecipeCommentLogAttachmentType attachmentType;

    @SerializedName("event")
    private final String event;

    /**
     * Both ids are null-checked, but attachmentType is taken as given and may be null.
     */
    public MireRixRemoveLog(String recipeId, String commentId, RecipeCommentLogAttachmentType attachmentType) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        this.recipeId = recipeId;
        this.commentId = commentId;
        this.attachmentType = attachmentType;
        this.event = "cookplan.comments.remove";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MireRixRemoveLog)) return false;

        MireRixRemoveLog that = (MireRixRemoveLog) o;

        if (!Intrinsics.areEqual(recipeId, that.recipeId)) return false;
        if (!Intrinsics.areEqual(commentId, that.commentId)) return false;
        // Comparing enum identity also treats two null attachment types as equal.
        if (attachmentType != that.attachmentType) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = recipeId.hashCode();
        result = 31 * result + commentId.hashCode();
        // A null attachment type contributes 0, so hashCode stays consistent with equals.
        result = 31 * result + (attachmentType != null ? attachmentType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MireRixRemoveLog(recipeId=" + recipeId + ", commentId=" + commentId + ", attachmentType=" + attachmentType + ")";
    }
}
