/*
 * Holds a removal event for a recipe comment: the recipe and comment ids, an optional attachment
 * type and the fixed event "cookplan.comments.remove", each under its Gson field name.
 */
package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class MireRixRemoveLog implements AnalyticsLog {

    @SerializedName("recipe_id")
    private final String recipeId;

    @SerializedName("comment_id")
    private final String commentId;

    @SerializedName("attachment_type")
    private final RecipeCommentLogAttachmentType attachmentType;

    @SerializedName("event")
    private final String event = "cookplan.comments.remove";

    public MireRixRemoveLog(String recipeId, String commentId, RecipeCommentLogAttachmentType attachmentType) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        // Both ids must be non-null; a null attachmentType is accepted and stored as is.
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        this.recipeId = recipeId;
        this.commentId = commentId;
        this.attachmentType = attachmentType;
    }
}
