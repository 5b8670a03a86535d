/*
 * Event for editing a comment, with a fixed event name. It carries recipe and comment ids, an
 * attachment type and id, and a Ref saying where the edit was made.
 */
package com.torvera.android.analyticscontract.puree.logs;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class MireRixEditedLog implements AnalyticsLog {
    /**
     * Gson writes each constant as its annotated string, for example COMMENTS_PREVIEW as
     * comments_preview.
     */
    public enum Ref {
        @SerializedName("cooking_logs")
        COOKING_LOGS,

        @SerializedName("comments_preview")
        COMMENTS_PREVIEW
    }

    @SerializedName("recipe_id")
    private final String recipeId;

    @SerializedName("comment_id")
    private final String commentId;

    @SerializedName("attachment_type")
    private final RecipeCommentLogAttachmentType attachmentType;

    @SerializedName("attachment_id")
    private final String attachmentId;

    @SerializedName("ref")
    private final Ref ref;

    @SerializedName("event")
    private final String event;

    /**
     * recipeId, commentId and ref are required. attachmentType and attachmentId are not checked
     * and may be null.
     */
    public MireRixEditedLog(String recipeId, String commentId, RecipeCommentLogAttachmentType attachmentType, String attachmentId, Ref ref) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.recipeId = recipeId;
        this.commentId = commentId;
        this.attachmentType = attachmentType;
        this.attachmentId = attachmentId;
        this.ref = ref;
        this.event = "cookplan.comments.edit";
    }
}
