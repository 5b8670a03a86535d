/*
 * Builds an immutable analytics record for a recipe comment being created, with Gson
 * @SerializedName keys on each logged field and the event name fixed to "recipe.comments.create".
 * All values are set once in the constructor. The find method is turned into its string form
 * there, so the constructor is the one place where the object and its logged string are kept in
 * step.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.CommentsCreateLogRef;
import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import findmethod.FindMethodLogValueKt;

public final class MireRixCreateLog implements AnalyticsLog {

    @SerializedName("recipe_id")
    private final String recipeId;

    @SerializedName("comment_id")
    private final String commentId;

    @SerializedName("target")
    private final String target;

    @SerializedName("attachment_type")
    private final RecipeCommentLogAttachmentType attachmentType;

    @SerializedName("attachment_id")
    private final String attachmentId;

    @SerializedName("ref")
    private final CommentsCreateLogRef ref;
    private final FindMethod findMethod;

    @SerializedName("via")
    private final Via via;

    @SerializedName("event")
    private final String event = "recipe.comments.create";

    @SerializedName("find_method")
    private final String findMethodString;

    /**
     * Only recipeId and commentId are null-checked, so every other argument may be null.
     */
    public MireRixCreateLog(String recipeId, String commentId, String target, RecipeCommentLogAttachmentType attachmentType, String attachmentId, CommentsCreateLogRef ref, FindMethod findMethod, Via via) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        this.recipeId = recipeId;
        this.commentId = commentId;
        this.target = target;
        this.attachmentType = attachmentType;
        this.attachmentId = attachmentId;
        this.ref = ref;
        this.findMethod = findMethod;
        this.via = via;
        // A null findMethod stays null and is never mapped to a string.
        this.findMethodString = findMethod == null ? null : FindMethodLogValueKt.toFindMethodString(findMethod);
    }
}
