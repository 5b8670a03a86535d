/*
 * Immutable analytics record that carries a recipe id, a comment id and an attachment type, and
 * always reports the fixed event "recipe.comments.report" because that field has an initializer
 * and no setter.
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class MireRixReportLog implements AnalyticsLog {
    @SerializedName("recipe_id")
    private final String recipeId;
    @SerializedName("comment_id")
    private final String commentId;
    @SerializedName("attachment_type")
    private final RecipeCommentLogAttachmentType attachmentType;
    @SerializedName("event")
    private final String event = "recipe.comments.report";

    public MireRixReportLog(String recipeId, String commentId, RecipeCommentLogAttachmentType attachmentType) {
        this.recipeId = recipeId;
        this.commentId = commentId;
        this.attachmentType = attachmentType;
    }
}
