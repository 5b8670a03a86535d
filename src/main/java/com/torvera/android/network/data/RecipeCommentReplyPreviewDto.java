/*
 * Pairs a reply comment with its root comment and with a RecipeCommentCursorPairDto read from the
 * cursors key, as one value mapped from JSON through the @Json names on the constructor. None of
 * the three references is checked for null, so each may be null. equals treats a null field as
 * matching only null, and hashCode counts it as 0.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeCommentReplyPreviewDto {
    private final RecipeCommentCursorPairDto cursorPair;
    private final RecipeCommentDto rootComment;
    private final RecipeCommentDto reply;

    /**
     * The parameter order is reply, root comment, cursors, which differs from the field
     * declaration order. The adapter's fromJson passes its locals in this parameter order.
     */
    public RecipeCommentReplyPreviewDto(@Json(name = "reply") RecipeCommentDto reply, @Json(name = "root_comment") RecipeCommentDto rootComment, @Json(name = "cursors") RecipeCommentCursorPairDto cursorPair) {
        this.reply = reply;
        this.rootComment = rootComment;
        this.cursorPair = cursorPair;
    }

    public final RecipeCommentCursorPairDto getCursorPair() {
        return this.cursorPair;
    }

    public final RecipeCommentDto getRootComment() {
        return this.rootComment;
    }

    public final RecipeCommentDto getReply() {
        return this.reply;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecipeCommentReplyPreviewDto)) {
            return false;
        }
        RecipeCommentReplyPreviewDto dto = (RecipeCommentReplyPreviewDto) o;
        if (!Intrinsics.areEqual(this.reply, dto.reply) || !Intrinsics.areEqual(this.rootComment, dto.rootComment) || !Intrinsics.areEqual(this.cursorPair, dto.cursorPair)) {
            return false;
        }
        return true;
    }

    /**
     * Combines reply, rootComment and cursorPair in that order with the multiplier 31. Swapping
     * the reply and root comment of a preview therefore usually changes the hash, even though both
     * are RecipeCommentDto values.
     */
    public int hashCode() {
        RecipeCommentDto replyDto = this.reply;
        int i = 0;
        int hashCode = (replyDto != null ? replyDto.hashCode() : 0) * 31;
        RecipeCommentDto rootCommentDto = this.rootComment;
        int hashCode2 = (hashCode + (rootCommentDto != null ? rootCommentDto.hashCode() : 0)) * 31;
        RecipeCommentCursorPairDto recipeCommentCursorPairDto = this.cursorPair;
        if (recipeCommentCursorPairDto != null) {
            i = recipeCommentCursorPairDto.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        return "RecipeCommentReplyPreviewDto(reply=" + this.reply + ", parentComment=" + this.rootComment + ", cursorPair=" + this.cursorPair + ")";
    }
}
