/*
 * Carries one edit event for a recipe comment as a set of Gson-named fields. The constructor fills
 * the recipe, comment, attachment and ref values once, and the fixed event field labels every
 * instance "cookplan.comments.edit".
 */
package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class MireRixEditedLog implements AnalyticsLog {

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
    private final String event = "cookplan.comments.edit";

    public MireRixEditedLog(String recipeId, String commentId, RecipeCommentLogAttachmentType attachmentType, String attachmentId, Ref ref) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        // recipeId, commentId and ref are checked for null here, while attachmentType and
        // attachmentId are left unchecked and may be null.
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.recipeId = recipeId;
        this.commentId = commentId;
        this.attachmentType = attachmentType;
        this.attachmentId = attachmentId;
        this.ref = ref;
    }

    /**
     * Gson writes each constant by its SerializedName value, so COOKING_LOGS goes out as
     * "cooking_logs".
     */
    public enum Ref {
        @SerializedName("cooking_logs")
        COOKING_LOGS,
        @SerializedName("comments_preview")
        COMMENTS_PREVIEW
    }
}
