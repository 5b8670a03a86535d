package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import m70.Key;

import n6.PureeLog;

public final class MireRixEditedLog implements PureeLog {

    @Key("recipe_id")
    private final String recipeId;

    @Key("comment_id")
    private final String commentId;

    @Key("attachment_type")
    private final RecipeCommentLogAttachmentType attachmentType;

    @Key("attachment_id")
    private final String attachmentId;

    @Key("ref")
    private final Ref ref;

    @Key("event")
    private final String event = "cookplan.comments.edit";

    /**
     * recipeId, commentId and ref must be non-null, while attachmentType and attachmentId may be
     * null.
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
    }

    public enum Ref {
        @Key("cooking_logs")
        COOKING_LOGS,
        @Key("comments_preview")
        COMMENTS_PREVIEW
    }
}
